/*
 * Forwards a tap on a preview page to adapter.listener.onPreviewTapped, reading the listener at
 * tap time.
 */
package com.google.android.gms.compat

import android.view.View

/**
 * A tap on a detail page: tells the adapter's listener, which shows or hides the controls.
 */
class ImageClickListener(private val adapter: ImagePreviewAdapter, private val position: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        adapter.listener.onPreviewTapped()
    }
}
