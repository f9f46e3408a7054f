/*
 * Sets a binder value on a Bundle by forwarding to Bundle.putBinder.
 */
package com.google.android.gms.compat

import android.os.Bundle
import android.os.IBinder

fun putBinder(bundle: Bundle, key: String, binder: IBinder?) {
    bundle.putBinder(key, binder)
}
