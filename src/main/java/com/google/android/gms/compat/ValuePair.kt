/*
 * Immutable covariant pair; equals, hashCode, copy and destructuring come from the data class.
 */
package com.google.android.gms.compat

import java.io.Serializable

/**
 * Serializable only when both values are. toString prints "(first, second)".
 */
data class ValuePair<out A, out B>(val first: A, val second: B) : Serializable {
    override fun toString(): String = "($first, $second)"
}
