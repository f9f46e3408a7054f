/*
 * Callback for signalling loaded content and for showing or hiding a loading indicator.
 */
package com.google.android.gms.compat

interface ContentListener {
    fun onLoaded()
    fun setLoadingVisible(visible: Boolean)
}
