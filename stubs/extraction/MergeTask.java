// Stand-in for extraction library merge task.
package extraction;

import com.google.android.gms.internal.ads.sf1;

public class MergeTask extends sf1 {

    public MergeTask(int sessionId) {
        super(sessionId);
    }
}
