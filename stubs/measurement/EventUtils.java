// Stand-in for measurement SDK event helper: builds EventParcels.
package measurement;

import android.os.Bundle;

public class EventUtils {

    public EventParcel createEvent(String name, Bundle params, String origin, long timestamp, boolean validate) {
        if (validate && (name == null || name.isEmpty())) {
            throw new IllegalArgumentException("event name: " + name);
        }
        return new EventParcel(name, params, origin, timestamp);
    }
}
