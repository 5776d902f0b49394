// Stand-in for the event transport's drop metrics: names why events were dropped.
package metrics;

public class DropRecord {
    public enum Reason {
        MAX_RETRIES_REACHED
    }
}
