/*
 * Builds one WorkManager request for NotificationWorker, marked by a boolean input flag, and
 * enqueues it under a fixed unique name.
 */
package app.work;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.dalvovio.hindicollection.localNoitifcation.NotificationWorker;

/**
 * Enqueues the one-time sticky run of NotificationWorker, which keeps the periodic story work
 * scheduled.
 */
public final class StickyNotificationScheduler {
    private StickyNotificationScheduler() {
    }

    public static void schedule(WorkManager workManager) {
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(NotificationWorker.class)
                .setInputData(new Data.Builder().putBoolean("sticky_notification_data_tag", true).build())
                .build();
        // KEEP drops this request while work under the same name is still enqueued or running, so
        // calling schedule at every app start leaves a single pending run.
        workManager.enqueueUniqueWork("sticky_notification_one_time_worker_name", ExistingWorkPolicy.KEEP, request);
    }
}
