// Stand-in for Play Core in-app review client: holds the context, package name, logger and a connection that runs requests.
package review;

import android.content.Context;
import android.util.Log;

import java.util.Locale;

public final class ReviewClient {
    public static final Logger LOGGER = new Logger("PlayCore");
    public final Context context;
    public final String name;
    public final Connection connection = new Connection();

    public ReviewClient(Context context) {
        this.context = context;
        this.name = context.getPackageName();
    }

    public static final class Logger {
        private final String tag;

        public Logger(String tag) {
            this.tag = tag;
        }

        // priority is an android.util.Log level (4 = INFO).
        public void log(int priority, String format, Object... args) {
            Log.println(priority, tag, String.format(Locale.US, format, args));
        }
    }

    public static final class Connection {
        // Runs the request at once on the calling thread.
        public void run(Runnable request) {
            request.run();
        }
    }
}
