/*
 * Lets a type hand out an iterator over its items.
 */
package com.google.android.gms.compat

interface ItemIterable<T> {
    fun iterator(): Iterator<T>
}
