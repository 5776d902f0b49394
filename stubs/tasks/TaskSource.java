// Stand-in for the Play tasks TaskCompletionSource: owns a task and completes it with a result or an error.
package tasks;

import com.google.android.gms.internal.ads.Task;

public final class TaskSource {
    public final Task task = new Task();

    // kind is a tag from the caller and is not used.
    public TaskSource(int kind) {
    }

    public void setResult(Object result) {
        task.complete(result, null);
    }

    public void setException(Exception error) {
        task.complete(null, error);
    }
}
