// Stand-in for the Play Core ReviewManager: holds the review client and a main-thread Handler.
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;

import review.ReviewClient;

public final class ReviewManager {
    public final ReviewClient client;
    public final Handler handler;

    public ReviewManager(ReviewClient client) {
        this.client = client;
        this.handler = new Handler(Looper.getMainLooper());
    }
}
