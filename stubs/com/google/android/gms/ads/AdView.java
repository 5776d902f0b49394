// Stand-in for Google Mobile Ads' AdView: a plain view from layouts that keeps the last request it loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdRequest request;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only stores the request; Google Mobile Ads' AdView fetches and shows an ad.
     */
    public void loadAd(AdRequest request) {
        this.request = request;
    }
}
