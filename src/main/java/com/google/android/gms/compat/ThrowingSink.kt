/*
 * Sink whose consume throws NullPointerException for every value given.
 */
package com.google.android.gms.compat

class ThrowingSink<T> : AbstractSink<T>() {
    override fun consume(value: T) {
        throw NullPointerException()
    }
}
