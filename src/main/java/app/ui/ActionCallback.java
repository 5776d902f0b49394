/*
 * One class serves as a cursor mapper, a store operation, a locked section and a task completion
 * listener, with kind and the untyped target deciding each cast. In apply, kind 2 treats target as
 * an EventStore and records each cursor row as dropped; any other kind returns target unchanged.
 * run hands off to a StoreOperation target. onComplete treats target as an ExitDialogActivity and
 * launches the review flow once a review request succeeds.
 */
package app.ui;

import android.content.Intent;
import android.database.Cursor;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.internal.ads.Task;
import com.google.android.gms.internal.ads.ReviewManager;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import functions.Mapper;

import metrics.DropRecord;

import persistence.EventStore;
import persistence.StoreOperation;

import results.MappedResult;

import review.ReviewDetails;
import review.ReviewResultReceiver;

import sync.LockGuard;

import taskapi.CompletionEntry;
import taskapi.CompletionListener;
import taskapi.TaskExecutor;
import taskapi.TaskExecutors;

import tasks.TaskSource;

/**
 * Callback shared by several call sites; {@code kind} selects what {@link #apply(Object)} does.
 */
public final class ActionCallback implements CompletionListener, LockGuard.Section, EventStore.StoreFunction, Mapper {
    /**
     * Read only by apply; run and onComplete ignore it.
     */
    public final int kind;
    /**
     * This is cast to a different type in each method, so a callback must be built with the target
     * its use expects, or the cast fails with ClassCastException.
     */
    public final Object target;

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 2:
                EventStore eventStore = (EventStore) this.target;
                Cursor cursor = (Cursor) obj;
                eventStore.getClass();
                // Column 0 is a drop count and column 1 a log source, and an empty cursor records
                // nothing. Example: rows (3, a) and (1, b) record two drops, both with
                // MAX_RETRIES_REACHED.
                while (cursor.moveToNext()) {
                    int count = cursor.getInt(0);
                    String logSource = cursor.getString(1);
                    eventStore.recordDropped(count, DropRecord.Reason.MAX_RETRIES_REACHED, logSource);
                }
                return null;
            default:
                MappedResult mappedResult = (MappedResult) this.target;
                return mappedResult;

        }
    }

    @Override
    public final Object run() {
        return ((StoreOperation) this.target).perform();
    }

    @Override
    public final void onComplete(Task task) {
        ExitDialogActivity activity = (ExitDialogActivity) this.target;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");
        // A failed request does nothing, so no review screen appears.
        if (task.isSuccessful()) {
            Object result = task.getResult();
            Intrinsics.checkNotNullExpressionValue(result, "task.result");
            ReviewDetails reviewDetails = (ReviewDetails) result;
            ReviewManager manager = activity.manager;
            if (manager != null) {
                // The wrapper activity receives the review's confirmation intent and a result
                // receiver built from the manager's handler and a fresh task source.
                Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", reviewDetails.confirmationIntent());
                TaskSource taskSource = new TaskSource(18);
                intent.putExtra("result_receiver", new ReviewResultReceiver(manager.handler, taskSource));
                activity.startActivity(intent);
                Task launchTask = taskSource.task;
                Intrinsics.checkNotNullExpressionValue(launchTask, "manager.launchReviewFlow(this, reviewInfo)");
                DispatchCallback dispatchCallback = new DispatchCallback(0);
                TaskExecutor executor = TaskExecutors.DEFAULT;
                // The listener attached to the launch task is a DispatchCallback of kind 0, which
                // only checks that the task is non-null.
                launchTask.listeners.add(new CompletionEntry<>(executor, dispatchCallback));
                launchTask.flushListeners();
                return;
            }
            // Reached only when onCreate has not set the manager; this call throws, so the throw
            // after it never runs.
            Intrinsics.throwUninitializedPropertyAccessException("manager");
            throw null;
        }
    }

    public ActionCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
