/*
 * Drives BlurTask and DispatchTask, whose int kind picks what run does with its two arguments,
 * against objects that record what they receive. Each test reads those records after the runs, so
 * the order of calls inside a test matters.
 */
package app.tasks

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.*
import com.dalvovio.hindicollection.ProvidersTestRunner
import com.google.android.gms.internal.ads.*
import common.*
import extraction.*
import measurement.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import tasks.*

@RunWith(ProvidersTestRunner::class)
class TasksTest {
    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE) // a blurred bitmap is a new one
    fun blurTaskPostsBackground() {
        val act = Robolectric.buildActivity(Activity::class.java).setup().get()
        val src = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
        Registry.instance.bitmapCache.bitmaps[7] = src
        // post clears the background, runs the task and checks that nothing landed before the main
        // looper runs. It returns whether the window's bitmap is the source itself, or null when
        // no bitmap background was set.
        fun post(r: Float, blur: Boolean = true, key: Int = 7): Any? {
            act.window.setBackgroundDrawable(null)
            BlurTask(OverlayHost(act, OverlayOptions().apply { bitmapKey = key; blurEnabled = blur; blurRadius = r })).execute()
            assertNull(shadowOf(act.window).backgroundDrawable)
            shadowOf(Looper.getMainLooper()).idle()
            return (shadowOf(act.window).backgroundDrawable as? BitmapDrawable)?.bitmap?.let { it === src }
        }
        // Radius 0.5 and 25 blur. Radius 0, radius 25.5 and blur turned off all show the source as
        // is. Key 8 has no cached bitmap, so no bitmap is set.
        assertEquals(listOf(false, false, true, true, true, null),
            listOf(post(.5f), post(25f), post(0f), post(25.5f), post(9f, false), post(9f, key = 8)))
    }

    @Test
    fun kinds1To3And5() {
        val w = QueueWorker(); val item = QueuedItem(); val src = EventSource(); val ev = model.EventData(); val d = AdsComponent()
        val got = mutableListOf<Any>(); val res = WorkResult(1)
        DispatchTask(item, 1, w).run()
        // With the interrupt flag set, kind 1 queues nothing, since item appears in the queue only
        // once, and the flag survives the run.
        Thread.currentThread().interrupt()
        DispatchTask(item, 1, w).run()
        // Thread.interrupted also clears the flag, so the runs below start on an uninterrupted
        // thread.
        assertTrue(Thread.interrupted())
        DispatchTask(src, 2, ev).run()
        DispatchTask(EventDispatcher(d), 3, "tap").run()
        // A null listener is skipped without throwing; only the first run adds res.
        DispatchTask(res, 5, ListenerEntry { got += it }).run()
        DispatchTask(res, 5, ListenerEntry(null)).run()
        assertEquals(listOf(item, ev, 1012, "tap", res), w.queue + src.target.receiver.received + d.services.analytics.codes + d.services.analytics.session.events + got)
    }

    @Test
    fun kind4UserProperty() {
        val host = MeasurementHost()
        // Every string key gets its first two letters as its value. k then overwrites one key with
        // an empty string; the default empty k only adds an unused key.
        fun run(k: String = "") = DispatchTask(Bundle().apply {
            for (e in "name origin triggered_event_name timed_out_event_name expired_event_name".split(" ")) putString(e, e.take(2))
            putLong("value", 5); putString(k, "")
        }, 4, PropertyComponent(host)).run()
        run()
        val p = host.service().properties.single()
        assertEquals(listOf("na", 5L, "tr", "ti", "ex"), listOf(p.property.name, p.property.value, p.triggeredEvent.name, p.timedOutEvent.name, p.expiredEvent.name))
        // An empty expired-event name is accepted, while an empty origin is rejected.
        run("expired_event_name")
        assertThrows(IllegalArgumentException::class.java) { run("origin") }
        host.enabled = false
        // With the host disabled, the property is dropped and one verbose line is logged instead,
        // so the count stays at one.
        run()
        assertEquals(listOf(1, 1), listOf(host.service().properties.size, host.logger.verbose.lines.size))
    }

    @Test
    fun defaultKindLoop() {
        val loop = ExtractorLoop()
        val log = ExtractorLoop.logger.lines
        // run returns only the log lines this run added, by skipping the n lines that were there
        // before.
        fun run(b: Bundle = Bundle().apply { putInt("session_id", 1) }) = log.size.let { n ->
            DispatchTask(ExtractionRunner(ExtractionGate(), loop), 9, b).run()
            log.drop(n)
        }
        val boom = IllegalStateException("boom")
        loop.finishHandler.failure = boom
        // The finish task throws boom, and the session task has no handler. The loop logs both and
        // goes on to the tasks after them.
        loop.taskQueue.tasks += listOf(ExtractTask(1), FinishTask(5), MergeTask(2), VerifyTask(3), SessionTask(6), PatchTask(4))
        assertEquals(listOf("Run extractor loop", "Error during extraction task: boom", "Unknown task type: " + SessionTask::class.java.name), run(Bundle()) + run())
        assertEquals(listOf(1, 2, 3, 4), listOf(loop.extractHandler, loop.mergeHandler, loop.verifyHandler, loop.patchHandler).map { it.handled.single().sessionId })
        // The failure is kept per session id, session 5 is marked failed, and looping is false
        // once the queue drains.
        assertEquals(listOf(mapOf(5 to boom), setOf(5), false), listOf(loop.failures, loop.sessions.get().failed, loop.looping.get()))
        loop.taskQueue.tasks += ExtractTask(1)
        loop.looping.set(true)
        // A run started while looping is already set logs this and returns.
        assertEquals("runLoop already looping; return", run().last())
        loop.looping.set(false)
        for (id in listOf(-1, 3)) {
            loop.taskQueue.failNext = ExtractionException("bad", id)
            assertEquals("Error while getting next extraction task: bad", run().last())
        }
        // A failure while fetching marks its session failed, except id -1, which adds nothing.
        assertEquals(listOf(setOf(5, 3), setOf(5, 3)), listOf(loop.sessions.get().failed, loop.failures.keys))
        run()
        // The ExtractTask(1) added above is handled by a later run, two handled in all.
        assertEquals(2, loop.extractHandler.handled.size)
    }
}
