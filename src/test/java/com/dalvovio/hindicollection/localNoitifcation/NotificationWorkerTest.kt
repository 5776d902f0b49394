/*
 * Tests the local story notifications against the WorkManager the app itself starts, which is
 * possible because ProvidersTestRunner installs the startup provider and clears the previous
 * test's singletons. Every test polls with until() and reads progress from WorkManager's
 * unique-work queries and its internal database. The checks cover what a posted notification
 * carries compared with ChapterLoader's data, that nothing is posted without permission, and that
 * rescheduling keeps an enqueued periodic run but replaces a cancelled one.
 */
package com.dalvovio.hindicollection.localNoitifcation

import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import androidx.work.WorkInfo.State.SUCCEEDED
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.chapters.ChapterLoader
import app.work.StickyNotificationScheduler
import com.aadarshsoft.dharmik.hindi.stories.R
import com.dalvovio.hindcollection.MyApplication
import com.dalvovio.hindicollection.DescriptionActivity
import com.dalvovio.hindicollection.ProvidersTestRunner
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Executors

/** The app's start enqueues the sticky run, which enqueues the periodic story run; each test waits on that chain. */
@RunWith(ProvidersTestRunner::class)
class NotificationWorkerTest {
    private val app = RuntimeEnvironment.getApplication() as MyApplication
    /**
     * getInstance works without manual initialisation only because the runner installs the startup
     * provider before the app's onCreate.
     */
    private val wm = WorkManager.getInstance(app)
    /**
     * Robolectric's shadow records every notification posted to this manager.
     */
    private val nm = shadowOf(app.getSystemService(NotificationManager::class.java))
    private val periodic = "sticky_notification_periodic_worker_name"

    private fun until(cond: () -> Boolean) {
        // Tries up to 400 rounds, idling the main looper and then sleeping 50 ms each round, which
        // gives about 20 seconds before failing. The real sleep is needed because workers run on
        // WorkManager's own threads.
        repeat(400) { shadowOf(Looper.getMainLooper()).idle(); if (cond()) return; Thread.sleep(50) }
        fail("timed out")
    }

    /**
     * get() blocks until WorkManager's query finishes.
     */
    private fun ids(name: String) = wm.getWorkInfosForUniqueWork(name).get().map { it.id }
    /**
     * Also true when the name has no work at all, since all() on an empty list is true.
     */
    private fun stickyDone() = wm.getWorkInfosForUniqueWork("sticky_notification_one_time_worker_name").get().all { it.state == SUCCEEDED }

    // completed runs of the periodic work (a DB read, so off the main thread)
    private fun storyRuns() = Executors.newSingleThreadExecutor().submit<Int> {
        // The cast reaches WorkManager's internal database. Ids go in as strings, and !! fails the
        // test if a listed id has no spec.
        val dao = (wm as WorkManagerImpl).workDatabase.workSpecDao()
        ids(periodic).sumOf { dao.getWorkSpec("$it")!!.periodCount }
    }.get()

    @Test
    fun appStartPostsOneRandomStory() {
        // The permission must be granted before the chain runs, or the story run posts nothing, as
        // the next test checks.
        shadowOf(app).grantPermissions(POST_NOTIFICATIONS)
        until { storyRuns() == 1 }
        val n = nm.allNotifications.single()
        // savedIntent is the intent inside the PendingIntent. The chapter and story the worker
        // picked at random are read back from it and used to find the expected title and text.
        val tap = shadowOf(n.contentIntent).savedIntent
        val ch = tap.getIntExtra("position", -1)
        val k = tap.getIntExtra("KahaniNumber", -1)
        val title = ChapterLoader.loadChapterTitles(app, ch)[k]
        // The expected text is the first list of loadChapter's pair, indexed by story and trimmed.
        val text = ChapterLoader.loadChapter(app, ch).first[k].trim()
        assertTrue(ch in app.resources.getStringArray(R.array.chapterTitles).indices)
        assertEquals(app.getString(R.string.default_notification_channel_id), n.channelId)
        assertEquals(title, n.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(text, n.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(text, n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString())
        assertEquals(R.drawable.ic_stat_story, n.smallIcon.resId)
        assertNotNull(n.getLargeIcon())
        // Masking the flags compares only the auto-cancel bit.
        assertEquals(Notification.FLAG_AUTO_CANCEL, n.flags and Notification.FLAG_AUTO_CANCEL)
        assertEquals(DescriptionActivity::class.java.name, tap.component!!.className)
        assertEquals(title, tap.getStringExtra("title"))
        assertTrue(tap.getBooleanExtra("isfromdeeplink", false))
        // a later story's tap carries its own extras, not the earlier one's
        val next = OneTimeWorkRequest.from(NotificationWorker::class.java)
        wm.enqueue(next)
        until { wm.getWorkInfoById(next.id).get().state == SUCCEEDED }
        val later = nm.allNotifications.single { it !== n }
        assertEquals(later.extras.getString(Notification.EXTRA_TITLE), shadowOf(later.contentIntent).savedIntent.getStringExtra("title"))
    }

    @Test
    fun withoutPermissionStoryRunPostsNothing() {
        // Waiting for both runs means nothing is still pending when the empty list is checked; no
        // permission is granted in this test.
        until { storyRuns() == 1 && stickyDone() }
        assertTrue(nm.allNotifications.isEmpty())
    }

    @Test
    fun stickyRunKeepsEnqueuedPeriodicAndReplacesCancelledOne() {
        until { storyRuns() == 1 && stickyDone() }
        val first = ids(periodic).single()
        // Scheduling again while the periodic work is enqueued must keep the same id.
        StickyNotificationScheduler.schedule(wm)
        until { stickyDone() }
        assertEquals(listOf(first), ids(periodic))

        // result.get() waits until the cancel is applied, so the next schedule sees the cancelled
        // work and must enqueue a new, unfinished run.
        wm.cancelUniqueWork(periodic).result.get()
        StickyNotificationScheduler.schedule(wm)
        until { stickyDone() }
        val now = wm.getWorkInfosForUniqueWork(periodic).get().single()
        assertNotEquals(first, now.id)
        assertFalse(now.state.isFinished)
    }
}
