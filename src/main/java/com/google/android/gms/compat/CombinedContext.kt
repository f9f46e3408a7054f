/*
 * Stores a context as a left-leaning chain in which each node pairs an earlier context with one
 * element, and the innermost left is a single element. Lookup, removal and folding all walk down
 * the left links. So get checks the newest element first, while fold visits the oldest first.
 * Equality and hashing ignore order and compare the elements held.
 */
package com.google.android.gms.compat

import com.google.android.gms.compat.CoroutineContext.Element
import com.google.android.gms.compat.CoroutineContext.Key
import java.io.Serializable

class CombinedContext(
    val left: CoroutineContext,
    val element: CoroutineContext.Element,
) : CoroutineContext, Serializable {

    // Equal when both chains have the same length and every element of this one is found in the other.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CombinedContext) return false
        val otherContext: CombinedContext = other
        // Each node counts as two, its own element plus a non-chain left, and every further chain
        // link adds one, so a three-element chain yields 3.
        var thisSize = 2
        var cur: CombinedContext = otherContext
        var otherSize = 2
        while (true) {
            val next = cur.left
            if (next !is CombinedContext) {
                break
            }
            cur = next
            otherSize++
        }
        var cur2: CombinedContext = this
        while (true) {
            val next = cur2.left
            if (next !is CombinedContext) {
                break
            }
            cur2 = next
            thisSize++
        }
        if (otherSize != thisSize) return false
        var node: CombinedContext = this
        var containsAll = false
        while (true) {
            val elem = node.element
            if (otherContext[elem.key] != elem) {
                containsAll = false
                break
            }
            val rest = node.left
            if (rest !is CombinedContext) {
                // The innermost left is expected to be a single element, and the cast fails
                // otherwise.
                val last = rest as CoroutineContext.Element
                containsAll = otherContext[last.key] == last
                break
            }
            node = rest
        }
        return containsAll
    }

    override fun <E : Element> get(key: Key<E>): E? {
        var cur = this
        while (true) {
            val found = cur.element[key]
            if (found != null) return found
            val rest = cur.left
            if (rest !is CombinedContext) return rest[key]
            cur = rest
        }
    }

    override fun <R> fold(initial: R, operation: TwoArgFunction<R, Element, R>): R =
        operation.apply(left.fold(initial, operation), element)

    override fun minusKey(key: Key<*>): CoroutineContext {
        // If this node holds the key, dropping it leaves just the left side.
        if (element[key] != null) return left
        val newLeft = left.minusKey(key)
        // Returns the same instance when nothing was removed, and collapses to the bare element
        // when the left became empty, so no node ever wraps an empty context.
        return if (newLeft === left) this
        else if (newLeft === EmptyCoroutineContext) element
        else CombinedContext(newLeft, element)
    }

    /**
     * Sums the element hashes, so chains holding the same elements in a different order hash
     * alike, which matches equals.
     */
    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun toString(): String =
        "[" + fold("", TwoArgFunction<String, Element, String> { acc, element ->
            if (acc.isEmpty()) element.toString() else "$acc, $element"
        }) + "]"

}
