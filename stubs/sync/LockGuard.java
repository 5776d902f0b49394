// Stand-in for the event transport's lock guard: declares a section run under a lock.
package sync;

public class LockGuard {
    public interface Section {
        Object run();
    }
}
