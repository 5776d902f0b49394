// Stand-in for the overlay library's host: the activity showing the overlay and its options.
package app.tasks;

import android.app.Activity;

import common.OverlayOptions;

public class OverlayHost {
    public final Activity activity;
    public final Info overlayInfo;

    public OverlayHost(Activity activity, OverlayOptions options) {
        this.activity = activity;
        this.overlayInfo = new Info(options);
    }

    public static class Info {
        public final OverlayOptions options;

        public Info(OverlayOptions options) {
            this.options = options;
        }
    }
}
