// Stand-in for the Play Core ReviewManager: holds the review client (q) and a main-thread Handler (r_2).
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;

import review.ReviewClient;

public final class v0_2 {
    public final ReviewClient q;
    public final Handler r_2;

    public v0_2(ReviewClient client) {
        this.q = client;
        this.r_2 = new Handler(Looper.getMainLooper());
    }
}
