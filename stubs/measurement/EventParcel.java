// Stand-in for measurement SDK event parcel: name, params, origin, time.
package measurement;

import android.os.Bundle;

public final class EventParcel {

    public String name;
    public Bundle params;
    public String origin;
    public long timestamp;

    public EventParcel(String name, Bundle params, String origin, long timestamp) {
        this.name = name;
        this.params = params;
        this.origin = origin;
        this.timestamp = timestamp;
    }
}
