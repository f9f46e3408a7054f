package com.google.android.gms.compat

/**
 * A fun interface, so a lambda can be passed; each result arrives with its isLoadingMore flag.
 */
fun interface ResultCallback {
    fun onResult(result: HiddenAppItem, isLoadingMore: Boolean)
}
