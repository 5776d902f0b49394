/*
 * Runs ActionCallback and DispatchCallback, each choosing its behavior by an int kind, on an
 * in-memory SQLite database and a dependency container. table builds the rows each test reads.
 */
package app.ui

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.dalvovio.hindicollection.ProvidersTestRunner
import com.google.firebase.messaging.FirebaseMessagingRegistrar.Messaging
import core.AppInstance
import info.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import platform.PlatformInfo
import priority.PriorityMapping.Priority
import transport.EventContext

@RunWith(ProvidersTestRunner::class)
class CallbacksTest {
    private val db = SQLiteDatabase.create(null)
    /**
     * JUnit makes a fresh instance, and so a fresh database, for each test, which lets every test
     * create its own table t.
     */
    private fun table(cols: String, vararg rows: Array<Any?>) = db.run {
        execSQL("CREATE TABLE t ($cols)")
        for (r in rows) execSQL("INSERT INTO t VALUES (${r.joinToString { "?" }})", r)
        rawQuery("SELECT * FROM t", null)
    }

    @Test
    fun actionCallback() {
        // Kind 2 writes one dropped-event row per input row, taking the source from src and the
        // count from n, with reason MAX_RETRIES_REACHED.
        ActionCallback(2, persistence.EventStore(db)).apply(table("n, src", arrayOf(3, "a"), arrayOf(2, "b")))
        val q = "SELECT group_concat(log_source||reason||events_dropped_count) FROM log_event_dropped"
        assertEquals("aMAX_RETRIES_REACHED3,bMAX_RETRIES_REACHED2", db.compileStatement(q).simpleQueryForString())
        val m = results.MappedResult()
        // Kind 1 returns the object it was built with and ignores its argument.
        assertSame(m, ActionCallback(1, m).apply("x"))
        assertEquals("done", ActionCallback(3, persistence.StoreOperation { "done" }).run())
    }

    @Test
    fun dispatchCallbackApply() {
        val c = table("id, name, prio, extras", arrayOf(1, "n1", 2, "aGk="), arrayOf(2, "n2", 0, null))
        // Kind 1 turns each row into an EventContext. Priority 2 maps to HIGHEST, 0 maps to
        // DEFAULT, and a null extras column gives null extras.
        val l = (DispatchCallback(1).apply(c) as List<*>).map { it as EventContext }
        assertEquals(listOf("n1", Priority.HIGHEST, "hi", "n2", Priority.DEFAULT, null), l.flatMap { listOf(it.name, it.priority, it.extras?.let(::String)) })
        val t = db.rawQuery("SELECT * FROM t", null)
        // Kind 2 on a fresh cursor answers true for each of the two rows, then false.
        assertEquals(listOf(true, true, false), List(3) { DispatchCallback(2).apply(t) })
        // Kind 0 wraps the list in a ListSource that holds the same instance.
        assertSame(l, (DispatchCallback(0).apply(l) as streams.ListSource<*>).list)
        assertEquals("source is null", assertThrows(NullPointerException::class.java) { DispatchCallback(3).apply(null) }.message)
    }

    @Test
    fun factories() {
        val ctx = RuntimeEnvironment.getApplication(); val ic = object : InfoConsumer {}; val pi = object : PlatformInfo {}
        val c = components.DependencyContainer(mapOf(Context::class.java to ctx, AppInstance::class.java to AppInstance("k"),
            InfoConsumer::class.java to ic, PlatformInfo::class.java to pi))
        // create picks its factory by kind. Kind 0 builds an InfoController from the context, the
        // key, the consumer set and a platform-info provider; kind 1 builds Messaging from the
        // context and key.
        val i = DispatchCallback(0).create(c) as InfoController
        val m = DispatchCallback(1).create(c) as Messaging
        assertEquals(listOf(ctx, "k", setOf(ic), pi, ctx, "k"), listOf(i.context, i.key, i.consumers, i.platformInfo.get(), m.context, m.key))
    }
}
