/*
 * Bundles a kind code and two untyped operands into a Runnable, so that producers on other threads
 * can post work to a handler or queue. run casts the operands to the types that the chosen kind
 * expects. The kinds cover applying a window background, enqueuing an item, forwarding event data,
 * logging an analytics event, building a conditional user property from a Bundle, delivering a
 * result to a listener, and driving the extraction task loop. Argument order and types must match
 * the kind. Otherwise the casts in run throw ClassCastException.
 */
package app.tasks;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.internal.ads.EventDispatcher;
import com.google.android.gms.internal.ads.AdsComponent;
import com.google.android.gms.internal.ads.EventSource;
import com.google.android.gms.internal.ads.AnalyticsLogger;
import com.google.android.gms.internal.ads.ExtractionLogger;
import com.google.android.gms.internal.ads.QueueWorker;
import com.google.android.gms.internal.ads.SessionTask;
import com.google.android.gms.internal.ads.AnalyticsSession;
import com.google.android.gms.internal.ads.QueuedItem;

import base.Checks;

import callbacks.BundleCheck;

import measurement.ConditionalProperty;
import measurement.EventParcel;
import measurement.EventUtils;
import measurement.Logger;
import measurement.MeasurementHost;
import measurement.PropertyComponent;
import measurement.UserProperty;

import java.util.concurrent.atomic.AtomicBoolean;

import model.EventData;

import util.EventCallback;

import extraction.ExtractTask;
import extraction.ExtractionException;
import extraction.ExtractionGate;
import extraction.ExtractionRunner;
import extraction.ExtractorLoop;
import extraction.FinishTask;
import extraction.MergeTask;
import extraction.PatchTask;
import extraction.SessionStore;
import extraction.VerifyTask;

import provider.LazyValue;

import tasks.ListenerEntry;
import tasks.ResultListener;
import tasks.WorkResult;

// Runs one of several small actions, selected by kind, on the two stored objects.
public final class DispatchTask implements Runnable {

    /**
     * Kinds 0 to 5 have their own cases; any other value falls to the default branch, which runs
     * the extraction loop.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchTask(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Same fields with a different parameter order; callers must pass first and second in the
     * positions run expects for their kind.
     */
    public DispatchTask(Object second, Object first, int kind) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                BlurTask task = (BlurTask) first;
                Drawable drawable = (Drawable) second;
                task.owner.activity.getWindow().setBackgroundDrawable(drawable);
                break;
            }
            case 1: {
                try {
                    ((QueueWorker) second).queue.put((QueuedItem) first);
                } catch (InterruptedException unused) {
                    // The interrupt flag is restored so code further up still sees it; the item is
                    // not queued in that case.
                    Thread.currentThread().interrupt();
                }
                break;
            }
            case 2: {
                EventSource source = (EventSource) first;
                EventData parcel = (EventData) second;
                source.target.receiver.receive(parcel);
                break;
            }

            case 3: {
                EventDispatcher dispatcher = (EventDispatcher) first;
                String type = (String) second;
                // Calling getClass() throws NullPointerException on a null dispatcher before its
                // component is read.
                dispatcher.getClass();
                AnalyticsLogger analytics = ((AdsComponent) dispatcher.component).services.analytics;
                AnalyticsSession session = analytics.currentSession();
                // The current session is passed both as the logging target and inside the callback
                // along with the event type string.
                analytics.logEvent(session, 1012, new EventCallback(session, 7, type));
            break;
        }
        case 4: {
            PropertyComponent component = (PropertyComponent) second;
            Bundle bundle = (Bundle) first;
            // Thread and initialization checks come before any bundle value is read; name and
            // origin must be non-empty and value non-null.
            component.checkThread();
            component.checkInitialized();
            Checks.notNull(bundle);
            String name = bundle.getString("name");
            String origin = bundle.getString("origin");
            Checks.notEmpty(name);
            Checks.notEmpty(origin);
            Checks.notNull(bundle.get("value"));
            MeasurementHost host = component.host;
            // With measurement disabled, only a verbose message is logged and no property or
            // events are built.
            if (!host.isEnabled()) {
                Logger logger = host.logger;
                MeasurementHost.requireInitialized(logger);
                logger.verbose.log("Conditional property not set since app measurement is disabled");
                break;
            } else {
                UserProperty property = new UserProperty(bundle.getLong("triggered_timestamp"), bundle.get("value"), name, origin);
                EventParcel triggeredEvent;
                EventParcel timedOutEvent;
                EventParcel expiredEvent;
                // The triggered, timed-out and expired events are all built with the same origin;
                // if any creation throws IllegalArgumentException, run returns and no conditional
                // property is stored.
                try {
                    EventUtils utils = host.utils;
                    MeasurementHost.requirePresent(utils);
                    bundle.getString("app_id");
                    triggeredEvent = utils.createEvent(bundle.getString("triggered_event_name"), bundle.getBundle("triggered_event_params"), origin, 0, true);
                    EventUtils utils2 = host.utils;
                    MeasurementHost.requirePresent(utils2);
                    bundle.getString("app_id");
                    timedOutEvent = utils2.createEvent(bundle.getString("timed_out_event_name"), bundle.getBundle("timed_out_event_params"), origin, 0, true);
                    EventUtils utils3 = host.utils;
                    MeasurementHost.requirePresent(utils3);
                    bundle.getString("app_id");
                    expiredEvent = utils3.createEvent(bundle.getString("expired_event_name"), bundle.getBundle("expired_event_params"), origin, 0, true);
                } catch (IllegalArgumentException unused) {
                    return;
                }
                // Constructor order matters: app id, origin, property, creation time, false,
                // trigger name, timed-out event, trigger timeout, triggered event, time to live,
                // expired event.
                ConditionalProperty conditionalProperty = new ConditionalProperty(bundle.getString("app_id"), origin, property, bundle.getLong("creation_timestamp"), false, bundle.getString("trigger_event_name"), timedOutEvent, bundle.getLong("trigger_timeout"), triggeredEvent, bundle.getLong("time_to_live"), expiredEvent);
                host.service().setConditionalUserProperty(conditionalProperty);
            }
            break;
        }
        case 5: {
            ListenerEntry entry = (ListenerEntry) second;
            // The listener is read and called while entry.lock is held; when it is null the result
            // is dropped.
            synchronized (entry.lock) {
                ResultListener listener = entry.listener;
                if (listener != null) {
                    listener.onResult((WorkResult) first);
                    break;
                }
            }
            break;
        }

        default: {
            ExtractionRunner runner = (ExtractionRunner) first;
            Bundle extras = (Bundle) second;
            ExtractionGate gate = runner.gate;
            // getClass() fails fast with NullPointerException if the runner has no gate.
            gate.getClass();
            // The loop runs only when the gate's BundleCheck on these extras yields true.
            if (((Boolean) gate.execute(new BundleCheck(gate, extras))).booleanValue()) {
                ExtractorLoop loop = runner.loop;
                AtomicBoolean looping = loop.looping;
                LazyValue<SessionStore> sessions = loop.sessions;
                Object[] noArgs = new Object[0];
                ExtractionLogger logger = ExtractorLoop.logger;
                logger.log(Log.DEBUG, "Run extractor loop", noArgs);
                // compareAndSet lets only one caller enter the loop; a concurrent caller finds the
                // flag already true, logs a warning and returns.
                if (looping.compareAndSet(false, true)) {
                    // Tasks are pulled until next returns null or throws; a throw sets task to
                    // null, so the loop ends after any failure reporting.
                    while (true) {
                        SessionTask task;
                        try {
                            task = loop.taskQueue.next();
                        } catch (ExtractionException ex) {
                            String message = ex.getMessage();
                            logger.log(Log.ERROR, "Error while getting next extraction task: %s", new Object[]{message});
                            int sessionId = ex.sessionId;
                            // A negative session id means the error belongs to no session, so it
                            // is only logged.
                            if (sessionId >= 0) {
                                sessions.get().markFailed(sessionId);
                                loop.onTaskFailed(sessionId, ex);
                            }
                            task = null;
                        }
                        if (task == null) {
                            // The flag is cleared before returning so a later run can start the
                            // loop again.
                            looping.set(false);
                            return;
                        }
                        try {
                            // Tasks are dispatched by runtime type; an unrecognized type is logged
                            // and skipped, and the loop goes on to the next task.
                            if (task instanceof ExtractTask) {
                                loop.extractHandler.handle((ExtractTask) task);
                            } else if (task instanceof MergeTask) {
                                loop.mergeHandler.handle((MergeTask) task);
                            } else if (task instanceof VerifyTask) {
                                loop.verifyHandler.process((VerifyTask) task);
                            } else if (task instanceof PatchTask) {
                                loop.patchHandler.handle((PatchTask) task);
                            } else if (task instanceof FinishTask) {
                                loop.finishHandler.handle((FinishTask) task);
                            } else {
                                logger.log(Log.ERROR, "Unknown task type: %s", new Object[]{task.getClass().getName()});
                            }
                        } catch (Exception e) {
                            // A handler exception marks that task's session failed and reports it,
                            // but the loop keeps going with the next task.
                            logger.log(Log.ERROR, "Error during extraction task: %s", new Object[]{e.getMessage()});
                            sessions.get().markFailed(task.sessionId);
                            loop.onTaskFailed(task.sessionId, e);
                        }
                    }
                } else {
                    logger.log(Log.WARN, "runLoop already looping; return", new Object[0]);
                }
            }
            break;
        }
        }
    }
}
