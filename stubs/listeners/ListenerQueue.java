// Stand-in for the Play tasks listener queue: holds completion entries until the task hands itself to them.
package listeners;

import com.google.android.gms.internal.ads.Task;

import java.util.ArrayDeque;

import taskapi.CompletionEntry;

public final class ListenerQueue {
    private final ArrayDeque<CompletionEntry<?>> entries = new ArrayDeque<>();

    public synchronized void add(CompletionEntry<?> entry) {
        entries.add(entry);
    }

    // Removes every queued entry and dispatches the task to it, so each entry runs once.
    public void flush(Task task) {
        CompletionEntry<?> entry;
        while ((entry = poll()) != null) {
            entry.dispatch(task);
        }
    }

    private synchronized CompletionEntry<?> poll() {
        return entries.poll();
    }
}
