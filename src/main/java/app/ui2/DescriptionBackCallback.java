package app.ui2;

import com.dalvovio.hindicollection.DescriptionActivity;

public final class DescriptionBackCallback extends androidx.activity.result.c_2 {
    public final DescriptionActivity activity;

    public DescriptionBackCallback(DescriptionActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Reloads an ad and sets clickCount to 1, so the listeners count 1, 2 and show again at 3.
     */
    @Override
    public final void q() {
        activity.loadFullScreenAd();
        activity.clickCount = 1;
    }

    @Override
    public final void s(i4.a_2 adError) {
    }

    @Override
    public final void u() {
        // Drops the held ad so the listeners load a new one instead of reusing it.
        activity.fullScreenAd = null;
    }
}
