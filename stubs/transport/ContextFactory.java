// Stand-in for the event transport's context factory: hands out fresh EventContext builders.
package transport;

public final class ContextFactory {
    public static EventContext.Builder newBuilder() {
        return new EventContext.Builder();
    }
}
