package app.ui2;

import com.dalvovio.hindicollection.HomeActivity;

public final class HomeBackCallback extends androidx.activity.result.c_2 {
    public final HomeActivity activity;

    public HomeBackCallback(HomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void q() {
        // Loads a new ad; unlike the description screen, no click counter is reset here.
        activity.loadFullScreenAd();
    }

    @Override
    public final void s(i4.a_2 adError) {
    }

    @Override
    public final void u() {
        // Drops the held ad reference.
        activity.interstitialAd = null;
    }
}
