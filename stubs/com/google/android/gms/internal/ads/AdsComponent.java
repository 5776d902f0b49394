// Stand-in for an ads-internal component: services.analytics is its analytics logger.
package com.google.android.gms.internal.ads;

public class AdsComponent {
    public final Services services = new Services();

    public static class Services {
        public final AnalyticsLogger analytics = new AnalyticsLogger();
    }
}
