// Stand-in for the overlay library's registry: one shared instance holding the bitmap cache.
package common;

import com.google.android.gms.internal.ads.BitmapCache;

public class Registry {
    public static final Registry instance = new Registry();

    public final BitmapCache bitmapCache = new BitmapCache();
}
