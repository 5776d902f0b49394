// Stand-in for extraction library patch task.
package extraction;

import com.google.android.gms.internal.ads.sf1;

public class PatchTask extends sf1 {

    public PatchTask(int sessionId) {
        super(sessionId);
    }
}
