package com.google.android.gms.compat

/**
 * Subclasses either emit single values or drain a whole iterator.
 */
abstract class IteratorFlow<T> {
    
    abstract fun emit(value: Any?, continuation: xf<*>)
    
    abstract fun emitAll(iterator: Iterator<T>, continuation: xf<in VoidResult>): Any?
    
}
