// Stand-in for a task library's listener slot: a listener guarded by a lock.
package tasks;

public class ListenerEntry {
    public final Object lock = new Object();
    public ResultListener listener;

    public ListenerEntry(ResultListener listener) {
        this.listener = listener;
    }
}
