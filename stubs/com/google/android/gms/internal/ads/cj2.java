// Stand-in for an ads-internal event dispatcher: b holds the component (a dg2) it reports to.
package com.google.android.gms.internal.ads;

public class cj2 {
    public final Object b;

    public cj2(Object b) {
        this.b = b;
    }
}
