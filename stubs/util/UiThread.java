// Stand-in for the library's UI-thread helper: a Handler on the main Looper to post work to.
package util;

import android.os.Handler;
import android.os.Looper;

public final class UiThread {
    public static final Handler handler = new Handler(Looper.getMainLooper());
}
