/*
 * Builds a one-day periodic WorkManager request for NotificationWorker and enqueues it by unique
 * name.
 */
package scheduler;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.dalvovio.hindicollection.localNoitifcation.NotificationWorker;

import java.util.concurrent.TimeUnit;

/**
 * Enqueues the periodic run of NotificationWorker that posts a story; it carries no sticky input.
 */
public final class NotificationScheduler {
    private NotificationScheduler() {
    }

    public static void schedulePeriodic(WorkManager workManager) {
        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(NotificationWorker.class, 1, TimeUnit.DAYS).build();
        // KEEP leaves an already scheduled periodic work of this name untouched, so calling this
        // again neither duplicates it nor resets its timing.
        workManager.enqueueUniquePeriodicWork("sticky_notification_periodic_worker_name", ExistingPeriodicWorkPolicy.KEEP, request);
    }
}
