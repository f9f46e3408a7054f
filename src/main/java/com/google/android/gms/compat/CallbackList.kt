/*
 * Holds callbacks and invokes all of them, the last one added first.
 */
package com.google.android.gms.compat

class CallbackList {
    @JvmField
    val listeners = ArrayList<Callback>()

    fun invokeAll() {
        for (i in listeners.indices.reversed()) {
            listeners[i].invoke()
        }
    }
}
