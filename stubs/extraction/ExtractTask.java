// Stand-in for extraction library extract task.
package extraction;

import com.google.android.gms.internal.ads.sf1;

public class ExtractTask extends sf1 {

    public ExtractTask(int sessionId) {
        super(sessionId);
    }
}
