/*
 * Reloads the home screen's interstitial after each dismissal. It clears the used ad once it has
 * been shown. Unlike the description callback, it keeps no click counter.
 */
package app.ui2;

import com.dalvovio.hindicollection.HomeActivity;

public final class HomeBackCallback extends com.google.android.gms.ads.FullScreenContentCallback {
    public final HomeActivity activity;

    public HomeBackCallback(HomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        activity.loadFullScreenAd();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // An interstitial can be shown only once, so the reference is dropped after display.
        activity.interstitialAd = null;
    }
}
