/*
 * Holds coroutine context elements as an immutable chain. Each node keeps its newest element in
 * element and the rest of the chain in left. Lookups, folds and removals walk from the outer node
 * inward toward the innermost left. Equality compares element counts and membership without regard
 * to nesting order. Removal rebuilds only the nodes above the removed element.
 */
package app.coroutines

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class CombinedContext(
    val element: CoroutineContext.Element,
    val left: CoroutineContext
) : CoroutineContext, Serializable {

    // Number of elements; a combined context always holds at least two.
    private fun size(): Int {
        var cur: CombinedContext = this
        // Counts this node's element plus the innermost left. Each further CombinedContext link
        // adds one, so C over (B over A) gives 3.
        var size = 2
        while (true) {
            cur = cur.left as? CombinedContext ?: return size
            size++
        }
    }

    private fun containsAll(
        combinedContext: CombinedContext
    ): Boolean {
        var cur: CombinedContext = combinedContext
        while (true) {
            // Every element of the given chain must be found in this context under its own key.
            // The innermost left is cast to an element and checked last.
            if (this[cur.element.key] != cur.element) {
                return false
            }
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                val last = next as CoroutineContext.Element
                return this[last.key] == last
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        // Matching sizes, plus every element of this found in other, means both hold the same
        // elements in any order.
        return this === other ||
            other is CombinedContext && other.size() == this.size() && other.containsAll(this)
    }

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R {
        // Folds left first, so operation sees the innermost element first and this node's element
        // last.
        return operation(left.fold(initial, operation), element)
    }

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        var cur: CombinedContext = this
        while (true) {
            // Searches from this node toward the innermost left and returns the first match.
            val element = cur.element[key]
            if (element != null) {
                return element
            }
            val next = cur.left
            if (next !is CombinedContext) {
                return next[key]
            }
            cur = next
        }
    }

    override fun hashCode(): Int {
        // Summing the hashes of the parts makes the hash independent of nesting order, in line
        // with equals.
        return this.left.hashCode() + this.element.hashCode()
    }

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        val found = element[key]
        if (found != null) {
            // Removing this node's element drops the node and returns the rest as it is.
            return this.left
        } else {
            val newLeft = this.left.minusKey(key)
            return when {
                // Nothing below matched, so the same instance is returned and no copy is built.
                newLeft === this.left -> {
                    this
                }
                newLeft === EmptyCoroutineContext -> {
                    // Only this element is left, so it is returned alone rather than wrapped in a
                    // node.
                    element
                }
                else -> {
                    CombinedContext(element, newLeft)
                }
            }
        }
    }

    object ElementJoiner : Any(), Function2<String, CoroutineContext.Element, String> {
        override operator fun invoke(acc: String, element: CoroutineContext.Element): String {
            val ix = acc.length
            // Adds the separator only after the first element, so A then B gives "A, B".
            return if (ix == 0) element.toString() else acc + ", " + element
        }
    }

    override fun toString(): String {
        return "[" + fold("", ElementJoiner) + "]"
    }
}
