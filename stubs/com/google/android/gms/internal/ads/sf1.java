// Stand-in for extraction library base task: holds the session id a.
package com.google.android.gms.internal.ads;

public class sf1 {

    public final int a;

    public sf1(int a) {
        this.a = a;
    }
}
