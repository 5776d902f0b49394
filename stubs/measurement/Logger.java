// Stand-in for measurement SDK logger: channels keep logged lines.
package measurement;

import java.util.ArrayList;
import java.util.List;

public class Logger {

    public final Channel verbose = new Channel();

    public static class Channel {
        public final List<String> lines = new ArrayList<>();

        public void log(String message) {
            lines.add(message);
        }
    }
}
