/*
 * A one-method callback interface; the implementer decides what a tap on a preview page does.
 */
package com.google.android.gms.compat

 /**
  * Told when a page of the image preview is tapped.
  */
 interface PreviewTapListener {
    fun onPreviewTapped()
}
