// Stand-in for an ads-internal constants holder.
package com.google.android.gms.internal.ads;

public class u61 {
    public static int a;
}
