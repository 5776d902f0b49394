// Stand-in for extraction library finish task.
package extraction;

import com.google.android.gms.internal.ads.SessionTask;

public class FinishTask extends SessionTask {

    public FinishTask(int sessionId) {
        super(sessionId);
    }
}
