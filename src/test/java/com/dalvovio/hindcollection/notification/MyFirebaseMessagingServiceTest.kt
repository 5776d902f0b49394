/*
 * Sends pushes to the app's messaging service the way FCM delivers them, then checks what the
 * shadow NotificationManager records. A notification message posts one notification; a data-only
 * message posts none.
 */
package com.dalvovio.hindcollection.notification

import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.provider.Settings
import com.aadarshsoft.dharmik.hindi.stories.R
import com.dalvovio.hindicollection.HomeActivity
import com.dalvovio.hindicollection.ProvidersTestRunner
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** No POST_NOTIFICATIONS grant, so the app's start work posts nothing here. */
@RunWith(ProvidersTestRunner::class)
class MyFirebaseMessagingServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Shadow of the system NotificationManager, which records every posted notification.
     */
    private val nm = shadowOf(app.getSystemService(NotificationManager::class.java))

    // a push as FCM delivers it: the manifest's MESSAGING_EVENT service is started with the message as extras
    private fun push(vararg extras: Pair<String, String>) {
        val event = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName)
        // single fails the test unless exactly one service in the package handles the event.
        val name = app.packageManager.queryIntentServices(event, 0).single().serviceInfo.name
        extras.forEach { event.putExtra(it.first, it.second) }
        @Suppress("UNCHECKED_CAST")
        Robolectric.buildService(Class.forName(name) as Class<Service>, event).create().startCommand(0, 1)
    }

    @Test
    fun notificationMessagePostsItOpeningHome() {
        // The gcm.notification keys make this a notification message; k travels alongside as data.
        push("from" to "fcm", "gcm.notification.title" to "T", "gcm.notification.body" to "B", "k" to "v")
        val n = nm.allNotifications.single()
        assertEquals(app.getString(R.string.default_notification_channel_id), n.channelId)
        assertEquals("T", n.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("B", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // Masking isolates the auto-cancel bit, so other flags do not affect the check.
        assertEquals(Notification.FLAG_AUTO_CANCEL, n.flags and Notification.FLAG_AUTO_CANCEL)
        // from API 26 the sound is the channel's (NotificationCompat clears the notification's own)
        val channel = app.getSystemService(NotificationManager::class.java).getNotificationChannel(n.channelId)
        assertEquals(Settings.System.DEFAULT_NOTIFICATION_URI, channel.sound)
        assertEquals(HomeActivity::class.java.name, shadowOf(n.contentIntent).savedIntent.component!!.className)
    }

    @Test
    fun dataOnlyMessagePostsNothing() {
        // Without the gcm.notification keys, the message is data only.
        push("from" to "fcm", "k" to "v")
        assertTrue(nm.allNotifications.isEmpty())
    }
}
