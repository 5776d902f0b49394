// Stand-in for extraction library session store: records failed sessions.
package extraction;

import java.util.LinkedHashSet;
import java.util.Set;

public class SessionStore {

    public final Set<Integer> failed = new LinkedHashSet<>();

    public void markFailed(int sessionId) {
        failed.add(sessionId);
    }
}
