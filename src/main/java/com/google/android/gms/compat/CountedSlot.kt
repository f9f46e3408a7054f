/*
 * Releasable whose count reports the index fixed at construction; it keeps no other state.
 */
package com.google.android.gms.compat

class CountedSlot(@JvmField val index: Int) : Releasable {
    
    override val count: Int
        get() = index
    
    override fun release() {
        // Nothing to release.
    }
    
}
