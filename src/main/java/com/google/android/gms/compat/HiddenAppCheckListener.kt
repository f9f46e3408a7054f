/*
 * A one-method callback from the hide-apps list to its screen, with HiddenAppToggleCallback as the
 * screen's implementation.
 */
package com.google.android.gms.compat

/**
 * A fun interface, so a lambda can be passed; each tapped item arrives with its new checked state.
 */
fun interface HiddenAppCheckListener {
    fun onCheckedChanged(item: HiddenAppItem, checked: Boolean)
}
