/*
 * Exercises SavedStateRegistry's provider map, its one-shot restored state, and the lifecycle
 * observer attached to it.
 */
package app.savedstate

import android.os.Bundle
import androidx.lifecycle.*
import com.dalvovio.hindicollection.ProvidersTestRunner
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(ProvidersTestRunner::class)
class SavedStateRegistryTest {
    private val r = SavedStateRegistry()

    @Test
    fun secondProviderThrows() {
        val first = SavedStateRegistry.SavedStateProvider { Bundle() }
        r.registerSavedStateProvider("k", first)
        // A duplicate key throws and leaves the first provider registered.
        assertThrows(IllegalArgumentException::class.java) { r.registerSavedStateProvider("k") { Bundle() } }
        assertSame(first, r.providers.first().value)
    }

    @Test
    fun consumeOnceAfterRestore() {
        assertThrows(IllegalStateException::class.java) { r.consumeRestoredStateForKey("k") }
        val k = Bundle(); val j = Bundle()
        r.restoredState = Bundle().apply { putBundle("k", k); putBundle("j", j) }
        r.restored = true
        // Trace of "kkjj": each key's bundle comes back once and then null. Once the last key is
        // taken, restoredState itself is cleared.
        assertEquals(listOf(k, null, j, null), List(4) { r.consumeRestoredStateForKey("kkjj"[it].toString()) })
        assertNull(r.restoredState)
    }

    @Test
    fun observerTakesStartAndStop() {
        val owner = object : LifecycleOwner { val l = LifecycleRegistry(this); override fun getLifecycle() = l }
        owner.l.addObserver(RegistryLifecycleObserver(r))
        // Moving to STARTED and back to CREATED must not mark the registry restored.
        owner.l.currentState = Lifecycle.State.STARTED
        owner.l.currentState = Lifecycle.State.CREATED
        assertFalse(r.restored)
    }
}
