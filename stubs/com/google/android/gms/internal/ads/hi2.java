// Stand-in for the ads analytics logger: gives the current session and records events for it.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

public class hi2 {
    public sh2 session = new sh2();
    public final List<Integer> codes = new ArrayList<>();

    public sh2 K() {
        return session;
    }

    public void H(sh2 session, int code, Runnable callback) {
        codes.add(code);
        callback.run();
    }
}
