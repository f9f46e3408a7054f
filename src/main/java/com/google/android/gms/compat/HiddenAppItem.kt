package com.google.android.gms.compat

/**
 * One launcher app in the hide-apps list; checked means its notifications are hidden.
 */
class HiddenAppItem(
    @JvmField val appName: String,
    @JvmField val packageName: String,
    @JvmField val className: String,
    @JvmField var checked: Boolean
)
