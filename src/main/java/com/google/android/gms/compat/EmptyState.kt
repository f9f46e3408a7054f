/*
 * A job state that is always active and has no handler list, so it prints as Empty{Active}.
 */
package com.google.android.gms.compat

class EmptyState : Incomplete {
    override val isActive: Boolean = true

    override val list: NodeList?
        get() = null

    override fun toString(): String = "Empty{" + (if (isActive) "Active" else "New") + "}"
}
