/*
 * On process start, registers the default notification channel on Android 8.0 and later. It then
 * makes sure the sticky notification work is scheduled. It looks up unique work by name and blocks
 * on the result. It schedules when no entry exists, or for each entry that is not succeeded,
 * running or enqueued.
 */
package app.ui2

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.util.Log
import app.work.StickyNotificationScheduler
import com.dalvovio.hindcollection.MyApplication
import com.aadarshsoft.dharmik.hindi.stories.R
import androidx.work.WorkInfo
import androidx.work.WorkManager

open class StoriesApplication : Application() {

    override fun onCreate() {
        super.onCreate()


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel
            val name = getString(R.string.channel_name)
            val topicName = getString(R.string.default_notification_channel_id)
            // The id and name come from string resources. Creating a channel whose id already
            // exists does not add a second one.
            val channel = NotificationChannel(topicName, name, NotificationManager.IMPORTANCE_DEFAULT)

            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }

        // Entries stored under this unique-work name decide whether scheduling happens.
        val oneTimeWorkName = "sticky_notification_one_time_worker_name"

        val workManager = WorkManager.getInstance(MyApplication.ContextHolder.instance.applicationContext)
        // Blocks until the states of the unique work are known
        val workInfos = workManager.getWorkInfosForUniqueWork(oneTimeWorkName).get()

        // With no entries under the name, the work is scheduled right away.
        if (workInfos.isEmpty()) {
            Log.e("saaaa", "start empty")
            StickyNotificationScheduler.schedule(workManager)
        } else {
            for (info in workInfos) {
                val state = info.state
                // FAILED, BLOCKED and CANCELLED entries each trigger a schedule call. Two such
                // entries cause two calls.
                if (state != WorkInfo.State.SUCCEEDED && state != WorkInfo.State.RUNNING && state != WorkInfo.State.ENQUEUED) {
                    StickyNotificationScheduler.schedule(workManager)
                    Log.e("saaaa", "start")
                }
            }
        }
    }

}
