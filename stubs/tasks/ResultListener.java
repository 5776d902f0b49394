// Stand-in for a task library's completion listener.
package tasks;

public interface ResultListener {
    void onResult(WorkResult result);
}
