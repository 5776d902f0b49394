// Stand-in for an ads-internal event source: t.d receives the events it hands on.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

import model.EventData;

public class ei1 {
    public final Target t = new Target();

    public static class Target {
        public final Receiver d = new Receiver();
    }

    public static class Receiver {
        public final List<EventData> received = new ArrayList<>();

        public void i(EventData event) {
            received.add(event);
        }
    }
}
