/*
 * Holds two fixed-size arrays, values and deferreds, that share one index, along with a count and
 * a context.
 */
package com.google.android.gms.compat

class SlotBuffer(val scope: CoroutineContext, size: Int) {
    val values: Array<Any?> = arrayOfNulls(size)
    val deferreds: Array<Deferred<Any?>?> = arrayOfNulls(size)
    var count: Int = 0
}
