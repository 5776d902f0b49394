// Stand-in for the ads analytics callback: when run, adds the event type to the session's events.
package util;

import com.google.android.gms.internal.ads.AnalyticsSession;

public final class EventCallback implements Runnable {
    public final AnalyticsSession session;
    public final int kind;
    public final String type;

    public EventCallback(AnalyticsSession session, int kind, String type) {
        this.session = session;
        this.kind = kind;
        this.type = type;
    }

    @Override
    public void run() {
        session.events.add(type);
    }
}
