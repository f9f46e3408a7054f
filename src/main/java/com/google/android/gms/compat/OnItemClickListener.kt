/*
 * Callback receiving a tapped item's position and its view.
 */
package com.google.android.gms.compat

import android.view.View

interface OnItemClickListener {
    fun onItemClick(position: Int, view: View)
}
