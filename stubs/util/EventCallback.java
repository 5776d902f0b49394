// Stand-in for the ads analytics callback: when run, adds the event type to the session's events.
package util;

import com.google.android.gms.internal.ads.sh2;

public final class EventCallback implements Runnable {
    public final sh2 session;
    public final int kind;
    public final String type;

    public EventCallback(sh2 session, int kind, String type) {
        this.session = session;
        this.kind = kind;
        this.type = type;
    }

    @Override
    public void run() {
        session.events.add(type);
    }
}
