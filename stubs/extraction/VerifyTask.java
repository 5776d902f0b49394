// Stand-in for extraction library verify task.
package extraction;

import com.google.android.gms.internal.ads.sf1;

public class VerifyTask extends sf1 {

    public VerifyTask(int sessionId) {
        super(sessionId);
    }
}
