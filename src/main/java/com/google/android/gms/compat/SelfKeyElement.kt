/*
 * A singleton context element that is its own key, and its fold applies the operation once to the
 * initial value and itself.
 */
package com.google.android.gms.compat

import com.google.android.gms.compat.CoroutineContext.Element
import com.google.android.gms.compat.CoroutineContext.Key

object SelfKeyElement : CoroutineContext.Element, Key<SelfKeyElement> {
    override val key: Key<*> get() = this
    override fun <R> fold(initial: R, operation: TwoArgFunction<R, Element, R>): R = operation.apply(initial, this)
}
