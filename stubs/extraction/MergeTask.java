// Stand-in for extraction library merge task.
package extraction;

import com.google.android.gms.internal.ads.SessionTask;

public class MergeTask extends SessionTask {

    public MergeTask(int sessionId) {
        super(sessionId);
    }
}
