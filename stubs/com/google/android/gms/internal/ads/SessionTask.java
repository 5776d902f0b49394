// Stand-in for extraction library base task: holds its session id.
package com.google.android.gms.internal.ads;

public class SessionTask {

    public final int sessionId;

    public SessionTask(int sessionId) {
        this.sessionId = sessionId;
    }
}
