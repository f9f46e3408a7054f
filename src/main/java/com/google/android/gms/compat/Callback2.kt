package com.google.android.gms.compat

 /**
  * Single completion callback with no result or error argument.
  */
 interface Callback2 {
    fun onDone()
}
