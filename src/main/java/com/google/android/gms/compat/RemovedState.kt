/*
 * Holds a removed node; toString renders it as Removed[node].
 */
package com.google.android.gms.compat

class RemovedState(
    @JvmField
    val node: BaseContract
) {
    override fun toString(): String = "Removed[$node]"
}
