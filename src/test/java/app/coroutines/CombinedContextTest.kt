/*
 * Checks CombinedContext lookup, fold order, string form, key removal and equality, using small
 * elements that print their own names.
 */
package app.coroutines

import org.junit.Assert.*
import org.junit.Test
import kotlin.coroutines.CoroutineContext

class CombinedContextTest {
    /**
     * K has no equals, so each element gets a distinct key unless one is passed in, as a2 shares
     * a.key.
     */
    class K : CoroutineContext.Key<E>
    class E(val n: String, override val key: K = K()) : CoroutineContext.Element { override fun toString() = n }

    private val a = E("A"); private val b = E("B"); private val c = E("C")
    /**
     * The second argument is the older part: ab prints [A, B] and folds A first.
     */
    private val ab = CombinedContext(b, a)
    private val abc = CombinedContext(c, ab)

    @Test
    fun getFoldAndToString() {
        assertEquals(listOf(a, b, c, null), listOf(abc[a.key], abc[b.key], abc[c.key], ab[c.key]))
        val a2 = E("A2", a.key)
        assertSame(a2, CombinedContext(a2, ab)[a.key])
        assertEquals("ABC", abc.fold("") { s, e -> s + e })
        assertEquals("[A, B] [A, B, C]", "$ab $abc")
    }

    @Test
    fun minusKey() {
        // Removing from a two-element context returns the bare remaining element. A fresh key
        // matches nothing, so the same instance comes back.
        assertEquals(CombinedContext(c, a), abc.minusKey(b.key))
        assertSame(b, ab.minusKey(a.key))
        assertSame(a, ab.minusKey(b.key))
        assertSame(abc, abc.minusKey(K()))
    }

    @Test
    fun equalsAndHashCode() {
        val cba = CombinedContext(a, CombinedContext(b, c))
        assertTrue(abc == cba && abc.hashCode() == cba.hashCode() && ab == CombinedContext(a, b))
        assertFalse(abc == ab || abc == CombinedContext(E("D"), ab))
    }
}
