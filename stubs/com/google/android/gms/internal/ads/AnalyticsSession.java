// Stand-in for an ads analytics session: keeps the event types logged in it.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

public class AnalyticsSession {
    public final List<String> events = new ArrayList<>();
}
