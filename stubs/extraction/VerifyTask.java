// Stand-in for extraction library verify task.
package extraction;

import com.google.android.gms.internal.ads.SessionTask;

public class VerifyTask extends SessionTask {

    public VerifyTask(int sessionId) {
        super(sessionId);
    }
}
