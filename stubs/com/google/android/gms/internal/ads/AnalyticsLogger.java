// Stand-in for the ads analytics logger: gives the current session and records events for it.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

public class AnalyticsLogger {
    public AnalyticsSession session = new AnalyticsSession();
    public final List<Integer> codes = new ArrayList<>();

    public AnalyticsSession currentSession() {
        return session;
    }

    public void logEvent(AnalyticsSession session, int code, Runnable callback) {
        codes.add(code);
        callback.run();
    }
}
