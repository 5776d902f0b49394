// Stand-in for Play Core ReviewInfo: carries the PendingIntent that shows the review screen.
package review;

import android.app.PendingIntent;

public final class ReviewDetails {
    private final PendingIntent confirmationIntent;

    public ReviewDetails(PendingIntent confirmationIntent) {
        this.confirmationIntent = confirmationIntent;
    }

    public PendingIntent confirmationIntent() {
        return confirmationIntent;
    }
}
