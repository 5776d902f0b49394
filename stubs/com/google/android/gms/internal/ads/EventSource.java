// Stand-in for an ads-internal event source: target.receiver receives the events it hands on.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

import model.EventData;

public class EventSource {
    public final Target target = new Target();

    public static class Target {
        public final Receiver receiver = new Receiver();
    }

    public static class Receiver {
        public final List<EventData> received = new ArrayList<>();

        public void receive(EventData event) {
            received.add(event);
        }
    }
}
