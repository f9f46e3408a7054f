/*
 * Read-only contract that exposes a single value of type V.
 */
package com.google.android.gms.compat

interface ValueHolder<V> {

    val value: V
}
