// Stand-in for an ads-internal component: p.p is its analytics logger.
package com.google.android.gms.internal.ads;

public class dg2 {
    public final Services p = new Services();

    public static class Services {
        public final hi2 p = new hi2();
    }
}
