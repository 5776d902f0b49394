// Stand-in for the Play tasks executor type: runs listener calls.
package taskapi;

import java.util.concurrent.Executor;

public interface TaskExecutor extends Executor {
}
