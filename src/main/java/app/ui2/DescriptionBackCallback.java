/*
 * Ties an interstitial's lifecycle to the description screen. Once the ad is shown its reference
 * is dropped. When it is dismissed, a new one is requested and the shared page-click counter
 * starts over.
 */
package app.ui2;

import com.dalvovio.hindicollection.DescriptionActivity;

public final class DescriptionBackCallback extends com.google.android.gms.ads.FullScreenContentCallback {
    public final DescriptionActivity activity;

    public DescriptionBackCallback(DescriptionActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        activity.loadFullScreenAd();
        // Starting at 1 means the counter goes 2, then 3, so the third navigation after a
        // dismissal triggers the next ad.
        activity.clickCount = 1;
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // An interstitial can be shown only once, so the used one is cleared.
        activity.fullScreenAd = null;
    }
}
