package app.ui;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.internal.ads.g41;
import com.google.android.gms.internal.ads.v0_2;

import listeners.ListenerQueue;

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
    public final void onClick(DialogInterface dialogInterface, int i2) {
        ExitDialogActivity exitDialogActivity = this.activity;
        Intrinsics.checkNotNullParameter(exitDialogActivity, "this$0");
        exitDialogActivity.showExitDialog();
        v0_2 manager = exitDialogActivity.manager;
        // manager is set in onCreate, so a click that arrives before onCreate throws here.
        if (manager != null) {
            ReviewClient reviewClient = (ReviewClient) manager.q;
            Object[] objArr = {reviewClient.name};
            ReviewClient.LOGGER.log(4, "requestInAppReview (%s)", objArr);
            // The request completes this source's task. The callback added below launches the
            // review screen only if that task succeeded.
            TaskSource taskSource = new TaskSource(18);
            ReviewRequestTask requestTask = new ReviewRequestTask(reviewClient, taskSource, taskSource);
            reviewClient.connection.run(requestTask);
            g41 reviewTask = (g41) taskSource.task;
            Intrinsics.checkNotNullExpressionValue(reviewTask, "manager.requestReviewFlow()");
            ActionCallback actionCallback = new ActionCallback(0, exitDialogActivity);
            TaskExecutor executor = TaskExecutors.DEFAULT;
            ((ListenerQueue) reviewTask.r_2).add(new CompletionEntry<>(executor, actionCallback));
            reviewTask.b();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("manager");
        throw null;
    }
}
