package com.google.android.gms.compat

import android.graphics.drawable.Drawable

/**
 * One app in a picker list: its name, package, component class (launcher activity, or media
 * button receiver for music players) and icon.
 */
class AppInfo(
    @JvmField val appName: String,
    @JvmField val packageName: String,
    @JvmField val className: String,
    @JvmField val icon: Drawable?
)
