// Stand-in for an ads-internal worker: holds the queue its items wait in.
package com.google.android.gms.internal.ads;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class QueueWorker {
    public final BlockingQueue<QueuedItem> queue = new LinkedBlockingQueue<>();
}
