/*
 * Orders AppInfo entries by appName with the default locale's Collator.
 */
package com.google.android.gms.compat

import java.text.Collator

internal val NameComparator: (AppInfo, AppInfo) -> Int = { one, two ->
    (Collator.getInstance()).compare(one.appName, two.appName)
}
