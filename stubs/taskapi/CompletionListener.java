// Stand-in for the Play tasks OnCompleteListener: called with the task once it is complete.
package taskapi;

import com.google.android.gms.internal.ads.Task;

public interface CompletionListener {
    void onComplete(Task task);
}
