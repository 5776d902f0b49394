// Stand-in for an ads-internal event dispatcher: component holds the AdsComponent it reports to.
package com.google.android.gms.internal.ads;

public class EventDispatcher {
    public final Object component;

    public EventDispatcher(Object component) {
        this.component = component;
    }
}
