// Stand-in for extraction library patch task.
package extraction;

import com.google.android.gms.internal.ads.SessionTask;

public class PatchTask extends SessionTask {

    public PatchTask(int sessionId) {
        super(sessionId);
    }
}
