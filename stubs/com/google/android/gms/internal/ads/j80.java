// Stand-in for extraction library logger: keeps formatted lines.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

public class j80 {

    public final List<String> lines = new ArrayList<>();

    public synchronized void c(int level, String format, Object[] args) {
        lines.add(String.format(format, args));
    }
}
