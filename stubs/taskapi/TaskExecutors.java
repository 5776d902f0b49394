// Stand-in for the Play tasks TaskExecutors: DEFAULT posts work to the main Looper.
package taskapi;

import android.os.Handler;
import android.os.Looper;

public final class TaskExecutors {
    public static final TaskExecutor DEFAULT = new Handler(Looper.getMainLooper())::post;

    private TaskExecutors() {
    }
}
