// Stand-in for a task library's result: carries the value a task completed with.
package tasks;

public class WorkResult {
    public final Object value;

    public WorkResult(Object value) {
        this.value = value;
    }
}
