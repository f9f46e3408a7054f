/*
 * asSequence wraps an iterator in an IteratorIterable, then returns that inside a SequenceWrapper
 * unless it already is one.
 */
package com.google.android.gms.compat

open class SequenceUtils : ViewColorUtils() {
    
    companion object {
        
        @JvmStatic
        fun asSequence(iterator: Iterator<Any?>): ok0<Any?> {
            val sequence: ok0<Any?> = IteratorIterable(iterator)
            return if (sequence !is SequenceWrapper<*>) SequenceWrapper(sequence) else sequence
        }
        
    }
    
}
