// Stand-in for the Play tasks Task: completes once with a result or an error and notifies its queued listeners.
package com.google.android.gms.internal.ads;

import listeners.ListenerQueue;

public final class Task {
    public final ListenerQueue listeners = new ListenerQueue();
    private boolean complete;
    private Object result;
    private Exception error;

    // Called by TaskSource; later calls after the first are ignored.
    public void complete(Object result, Exception error) {
        synchronized (this) {
            if (complete) {
                return;
            }
            this.result = result;
            this.error = error;
            complete = true;
        }
        listeners.flush(this);
    }

    // Hands the task to each queued listener if it is already complete.
    public void flushListeners() {
        if (isComplete()) {
            listeners.flush(this);
        }
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    // Successful: complete without an error.
    public synchronized boolean isSuccessful() {
        return complete && error == null;
    }

    // The result.
    public synchronized Object getResult() {
        // Returns the stored result even if incomplete or failed, whereas Play's Task.getResult
        // throws then.
        return result;
    }
}
