/*
 * Keeps three things in step on each tap of a hidden-apps row: the shared BooleanRef, the
 * switcher's shown child and item.checked, then reports the new state to the adapter's callback.
 */
package com.google.android.gms.compat

import android.view.View
import kotlin.jvm.internal.Ref

/**
 * A tap on a row of HiddenAppsAdapter: flips the row's checked state (held in checked since bind
 * time), shows the matching child of the switcher, and tells the adapter's callback.
 */
class RowClickListener(
    @JvmField val adapter: HiddenAppsAdapter,
    @JvmField val checked: Ref.BooleanRef,
    @JvmField val holder: HiddenAppsAdapter.ViewHolder,
    @JvmField val item: HiddenAppItem
) : View.OnClickListener {

    override fun onClick(view: View) {
        // showNext and showPrevious step from the child shown now, so the switcher must already
        // match checked when bound, or the two drift apart.
        checked.element = !checked.element
        if (checked.element) {
            holder.binding.switcher.showNext()
        } else {
            holder.binding.switcher.showPrevious()
        }
        // item is updated before the callback, so the callback already sees the new value in
        // item.checked.
        item.checked = checked.element
        adapter.callback.onCheckedChanged(item, checked.element)
    }
}
