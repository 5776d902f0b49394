// Stand-in for extraction library finish task.
package extraction;

import com.google.android.gms.internal.ads.sf1;

public class FinishTask extends sf1 {

    public FinishTask(int sessionId) {
        super(sessionId);
    }
}
