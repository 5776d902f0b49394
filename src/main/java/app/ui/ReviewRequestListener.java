/*
 * Negative-button handler for the exit dialog that rebuilds the dialog and starts an in-app review
 * request. The request runs on the review client's connection and completes a task. An
 * ActionCallback of kind 0 listening on that task launches the review flow when the request
 * succeeds.
 */
package app.ui;

import android.content.DialogInterface;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.internal.ads.Task;
import com.google.android.gms.internal.ads.ReviewManager;

import review.ReviewClient;
import review.ReviewRequestTask;

import taskapi.CompletionEntry;
import taskapi.TaskExecutor;
import taskapi.TaskExecutors;

import tasks.TaskSource;

public final class ReviewRequestListener implements DialogInterface.OnClickListener {
    public final ExitDialogActivity activity;
    public ReviewRequestListener(ExitDialogActivity exitDialogActivity) {
        this.activity = exitDialogActivity;
    }
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ExitDialogActivity exitDialogActivity = this.activity;
        Intrinsics.checkNotNullParameter(exitDialogActivity, "this$0");
        // The dialog is rebuilt before the request, so the activity holds a fresh dialog whatever
        // the review outcome.
        exitDialogActivity.showExitDialog();
        ReviewManager manager = exitDialogActivity.manager;
        if (manager != null) {
            ReviewClient reviewClient = manager.client;
            Object[] objArr = {reviewClient.name};
            ReviewClient.LOGGER.log(Log.INFO, "requestInAppReview (%s)", objArr);
            TaskSource taskSource = new TaskSource(18);
            ReviewRequestTask requestTask = new ReviewRequestTask(reviewClient, taskSource, taskSource);
            reviewClient.connection.run(requestTask);
            Task reviewTask = taskSource.task;
            Intrinsics.checkNotNullExpressionValue(reviewTask, "manager.requestReviewFlow()");
            ActionCallback actionCallback = new ActionCallback(0, exitDialogActivity);
            TaskExecutor executor = TaskExecutors.DEFAULT;
            reviewTask.listeners.add(new CompletionEntry<>(executor, actionCallback));
            reviewTask.flushListeners();
            return;
        }
        // Reached only when onCreate has not set the manager; this call throws, so the throw after
        // it never runs.
        Intrinsics.throwUninitializedPropertyAccessException("manager");
        throw null;
    }
}
