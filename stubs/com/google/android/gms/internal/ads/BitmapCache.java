// Stand-in for an ads-internal bitmap cache: maps keys to bitmaps.
package com.google.android.gms.internal.ads;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

public class BitmapCache {
    public final Map<Integer, Bitmap> bitmaps = new HashMap<>();
}
