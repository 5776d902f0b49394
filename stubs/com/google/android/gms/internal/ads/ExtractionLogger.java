// Stand-in for extraction library logger: keeps formatted lines.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

public class ExtractionLogger {

    public final List<String> lines = new ArrayList<>();

    public synchronized void log(int level, String format, Object[] args) {
        lines.add(String.format(format, args));
    }
}
