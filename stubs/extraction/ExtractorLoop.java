// Stand-in for extraction library loop state: queue, handlers, failures.
package extraction;

import com.google.android.gms.internal.ads.ExtractionLogger;
import com.google.android.gms.internal.ads.SessionTask;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import provider.LazyValue;

public class ExtractorLoop {

    public static final ExtractionLogger logger = new ExtractionLogger();

    public final AtomicBoolean looping = new AtomicBoolean(false);
    public final LazyValue<SessionStore> sessions = new LazyValue<>(SessionStore::new);
    public final TaskQueue taskQueue = new TaskQueue();
    public final Handler<ExtractTask> extractHandler = new Handler<>();
    public final Handler<MergeTask> mergeHandler = new Handler<>();
    public final VerifyHandler verifyHandler = new VerifyHandler();
    public final Handler<PatchTask> patchHandler = new Handler<>();
    public final Handler<FinishTask> finishHandler = new Handler<>();
    // session id -> exception
    public final Map<Integer, Exception> failures = new LinkedHashMap<>();

    public void onTaskFailed(int sessionId, Exception error) {
        failures.put(sessionId, error);
    }

    public static class TaskQueue {
        public final ArrayDeque<SessionTask> tasks = new ArrayDeque<>();
        // thrown once by next()
        public ExtractionException failNext;

        public SessionTask next() throws ExtractionException {
            ExtractionException error = failNext;
            if (error != null) {
                failNext = null;
                throw error;
            }
            return tasks.poll();
        }
    }

    // records tasks; throws failure when set
    public static class Handler<T extends SessionTask> {
        public final List<T> handled = new ArrayList<>();
        public RuntimeException failure;

        public void handle(T task) {
            if (failure != null) {
                throw failure;
            }
            handled.add(task);
        }
    }

    public static class VerifyHandler extends Handler<VerifyTask> {
        public void process(VerifyTask task) {
            handle(task);
        }
    }
}
