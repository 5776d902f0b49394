// Stand-in for an ads-internal queued item.
package com.google.android.gms.internal.ads;

public class QueuedItem {
}
