// Stand-in for the Play tasks OnCompleteListener: called with the task once it is complete.
package taskapi;

import com.google.android.gms.internal.ads.g41;

public interface CompletionListener {
    void onComplete(g41 task);
}
