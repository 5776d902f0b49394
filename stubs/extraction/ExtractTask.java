// Stand-in for extraction library extract task.
package extraction;

import com.google.android.gms.internal.ads.SessionTask;

public class ExtractTask extends SessionTask {

    public ExtractTask(int sessionId) {
        super(sessionId);
    }
}
