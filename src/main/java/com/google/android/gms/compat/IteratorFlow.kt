/*
 * Abstract base: emit takes one value, emitAll an iterator, each with a continuation.
 */
package com.google.android.gms.compat

import kotlin.coroutines.Continuation

abstract class IteratorFlow<T> {
    
    abstract fun emit(value: Any?, continuation: Continuation<*>)
    
    abstract fun emitAll(iterator: Iterator<T>, continuation: Continuation<in Unit>): Any?
    
}
