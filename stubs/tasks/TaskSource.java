// Stand-in for the Play tasks TaskCompletionSource: owns a task and completes it with a result or an error.
package tasks;

import com.google.android.gms.internal.ads.g41;

public final class TaskSource {
    public final g41 task = new g41();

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
