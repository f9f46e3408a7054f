/*
 * Array helpers: asList wraps the array through Arrays.asList, and copyInto copies endIndex minus
 * startIndex items with System.arraycopy, then returns destination.
 */
package com.google.android.gms.compat

import java.util.Arrays

public inline fun <T> Array<out T>.asList(): List<T> {
    return Arrays.asList(*this)
}

public inline fun <T> Array<out T>.copyInto(destination: Array<T>, destinationOffset: Int = 0, startIndex: Int = 0, endIndex: Int = this.size): Array<T> {
    System.arraycopy(this, startIndex, destination, destinationOffset, endIndex - startIndex)
    return destination
}
