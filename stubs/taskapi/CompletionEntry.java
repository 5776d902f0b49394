// Stand-in for a queued Play tasks completion listener: hands the task to its listener on its executor.
package taskapi;

import com.google.android.gms.internal.ads.Task;

public final class CompletionEntry<T> {
    private final TaskExecutor executor;
    private final CompletionListener listener;

    public CompletionEntry(TaskExecutor executor, CompletionListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    public void dispatch(Task task) {
        executor.execute(() -> listener.onComplete(task));
    }
}
