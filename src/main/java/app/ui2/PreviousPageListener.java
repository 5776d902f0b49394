/*
 * Handles the back button on the description screen. It steps currentIndex down one page, reloads,
 * refreshes the title and scrolls to the top. It then runs the same clickCount ad pacing as the
 * forward button, so both buttons share one counter.
 */
package app.ui2;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvovio.hindicollection.DescriptionActivity;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.List;

public final class PreviousPageListener implements View.OnClickListener {
    public final DescriptionActivity activity;

    public PreviousPageListener(DescriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int index = activity.currentIndex;
        // Index 0 is the first page, so it stays 0 and only a toast is shown. The ad check below
        // still runs.
        if (index == 0) {
            Toast.makeText(activity.context, "Reached at first.", Toast.LENGTH_SHORT).show();
        } else {
            index--;
            activity.currentIndex = index;
            activity.loadStory();
            TextView titleView = activity.titleView;
            if (titleView != null) {
                List<String> titles = activity.titles;
                titleView.setText(titles.get(activity.currentIndex));
            }
            View descriptionView = activity.descriptionView;
            if (descriptionView != null) {
                descriptionView.scrollTo(0, 0);
            }
        }
        // Every third navigation shows the full screen ad, if one is loaded
        int clickCount = activity.clickCount;
        // For example, at 3 an ad is shown and the count stays 3. The dismissal callback then
        // resets it to 1. Counts of 1 or 2 are just incremented.
        if (clickCount % 3 == 0) {
            InterstitialAd fullScreenAd = activity.fullScreenAd;
            if (fullScreenAd != null) {
                fullScreenAd.setFullScreenContentCallback(new DescriptionBackCallback(activity));
                activity.fullScreenAd.show(activity);
            } else {
                // With no loaded ad, one is requested. The count stays a multiple of 3, so the
                // next click checks again.
                activity.loadFullScreenAd();
            }
        } else {
            clickCount++;
            activity.clickCount = clickCount;
        }
    }
}
