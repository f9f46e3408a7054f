/*
 * Sequence whose iterator() returns the one wrapped iterator every time, so it is single-pass.
 */
package com.google.android.gms.compat

class IteratorIterable(@JvmField val iterator: Iterator<Any?>) : Sequence<Any?> {
    
    override fun iterator(): Iterator<Any?> {
        return iterator
    }
    
}
