/*
 * Saves and restores thread-local state for every ThreadContextElement in a coroutine context.
 * updateThreadContext begins each element and returns a token, which restoreThreadContext takes
 * back to undo them. The token is the noThreadElements marker when there are no elements. It is
 * the lone element's old state when there is one, and a SlotBuffer of old states when there are
 * several.
 */
package com.google.android.gms.compat

object ThreadContextUtils {
    val noThreadElements: Symbol = Symbol("NO_THREAD_ELEMENTS", 6)
    val countFold = ThreadCountFold
    val findFold = ThreadElementFinder
    val updateFold = ThreadStateUpdater

    fun restoreThreadContext(context: CoroutineContext, frame: Any?) {
        if (frame !== noThreadElements) {
            if (frame is SlotBuffer) {
                // Restore in reverse order of the updates
                var idx = frame.deferreds.size - 1
                while (idx >= 0) {
                    frame.deferreds[idx]!!.restoreThreadContext(frame.values[idx])
                    idx--
                }
            } else {
                // With a single element the token is that element's old state, so the element is
                // found again by folding.
                val tce = context.fold(null, findFold) as ThreadContextElement<Any?>
                tce.restoreThreadContext(frame)
            }
        }
    }

    fun updateThreadContext(context: CoroutineContext, countOrElement: Any?): Any? {
        var state = countOrElement
        if (state == null) {
            // The fold yields 0, the lone element, or a count; with elements A and B the
            // accumulator goes 0, then A, then 2.
            state = context.fold(0, countFold)!!
        }
        return if (state == 0) {
            noThreadElements
        } else if (state is Int) {
            // Each element's old state goes into the slot matching its fold position, e.g. A in
            // slot 0 and B in slot 1; restore then walks B before A.
            context.fold(SlotBuffer(context, state), updateFold)
        } else {
            (state as ThreadContextElement<Any?>).beginThreadContext(context)
        }
    }

    object ThreadCountFold : Lambda(2), BinaryFunction {

        override fun invoke(p1: Any?, p2: Any?): Any? {
            val count: Any? = p1 // may be Int
            val tce: CoroutineContext.Element = p2 as CoroutineContext.Element
            if (tce is ThreadContextElement<*>) {
                val c = count as? Int ?: 1
                // The first element found replaces 0 with itself; a second one turns that element
                // into 2, because a non-Int count reads as 1.
                return if (c == 0) tce else c + 1
            }
            return count
        }
    }

    object ThreadElementFinder : Lambda(2), BinaryFunction {

        override fun invoke(p1: Any?, p2: Any?): Any? {
            val tce: ThreadContextElement<*>? = p1 as ThreadContextElement<*>?
            val tce2: CoroutineContext.Element = p2 as CoroutineContext.Element
            if (tce == null) {
                return if (tce2 is ThreadContextElement<*>) tce2 else null
            }
            return tce
        }
    }

    object ThreadStateUpdater : Lambda(2), BinaryFunction {

        override fun invoke(p1: Any?, p2: Any?): Any? {
            val sb: SlotBuffer = p1 as SlotBuffer
            val el: CoroutineContext.Element = p2 as CoroutineContext.Element
            if (el is ThreadContextElement<*>) {
                val other = el.beginThreadContext(sb.scope)
                val values = sb.values
                val count = sb.count
                values[count] = other
                val deferreds = sb.deferreds
                sb.count = count + 1
                deferreds[count] = el as ThreadContextElement<Any?>
            }
            return sb
        }
    }
}
