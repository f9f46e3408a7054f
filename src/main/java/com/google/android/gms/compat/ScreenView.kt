/*
 * Screen contract for showing a message, finishing, refreshing the UI, and enabling or disabling
 * it.
 */
package com.google.android.gms.compat

interface ScreenView {
    fun showMessage(message: String)

    fun finish()

    fun refreshUi()

    fun setEnabledState(enabled: Boolean)
}
