/*
 * Starts the app as the launcher would, then checks Home's toolbar, its chapter grid, and the work
 * queued at start-up. Robolectric creates MyApplication before each test, so its onCreate has
 * already run when a test body starts.
 */
package com.dalvovio.hindicollection

import android.app.Activity
import android.app.NotificationManager
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.ui2.HeaderAdapter
import com.aadarshsoft.dharmik.hindi.stories.R
import com.dalvovio.hindcollection.MyApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.Executors

/** The app's start as Android does it; `mvn -q test -Dtest=AppStartTest` prints what Home shows. */
@RunWith(ProvidersTestRunner::class)
class AppStartTest {
    private val app = RuntimeEnvironment.getApplication() as MyApplication
    private val oneTime = "sticky_notification_one_time_worker_name"

    @Test
    fun startsToHomeWithItsChapters() {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val home = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, launch)
            .setup().get()
        val title = home.findViewById<Toolbar>(R.id.toolbar).title
        val grid = home.findViewById<RecyclerView>(R.id.gridView)
        // Takes one TextView per laid-out grid child; their texts must equal chapterTitles in
        // order.
        val rows = (0 until grid.childCount).map { grid.getChildAt(it).findViewById<TextView>(R.id.textView2) }
        println("Home: $title")
        rows.forEach { println("  - ${it.text}") }

        assertEquals(app.getString(R.string.app_name), title)
        assertEquals(app.resources.getStringArray(R.array.chapterTitles).toList(), rows.map { it.text.toString() })
        // Every row shares the adapter's one typeface instance.
        rows.forEach { assertSame((grid.adapter as HeaderAdapter).typeface, it.typeface) }
    }

    @Test
    fun startCreatesChannelAndEnqueuesStickyWorkOnce() {
        val channel = app.getSystemService(NotificationManager::class.java)
            .getNotificationChannel(app.getString(R.string.default_notification_channel_id))
        assertNotNull(channel)
        val wm = WorkManager.getInstance(app)
        val first = wm.getWorkInfosForUniqueWork(oneTime).get().single()
        // Either state passes, since WorkManager may already have picked the request up.
        assertTrue(first.state == WorkInfo.State.ENQUEUED || first.state == WorkInfo.State.RUNNING)
        val dao = (wm as WorkManagerImpl).workDatabase.workSpecDao()
        // The spec is read on its own executor thread, and get() waits for it; the flag read is
        // the input the scheduler attached.
        val input = Executors.newSingleThreadExecutor().submit<Any?> {
            dao.getWorkSpec(first.id.toString())!!.input.keyValueMap["sticky_notification_data_tag"]
        }.get()
        assertEquals(true, input)

        // Running start-up again must keep the first request, as KEEP does, so the unique name
        // still maps to one id.
        app.onCreate()
        assertEquals(listOf(first.id), wm.getWorkInfosForUniqueWork(oneTime).get().map { it.id })
    }
}
