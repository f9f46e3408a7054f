/*
 * Handles a click on one app row: the adapter's selection is updated and its rows redrawn first,
 * and only then is the adapter's listener told.
 */
package com.google.android.gms.compat

import android.view.View

/**
 * A tap on a row of AppPickerAdapter: that app becomes the selected one (its radio button shows)
 * and the adapter's listener hears of it with the position captured at bind time.
 */
class AppClickListener(
    @JvmField val adapter: AppPickerAdapter,
    @JvmField val appInfo: AppInfo,
    @JvmField val position: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        adapter.selectedPackage = appInfo.packageName
        adapter.selectedClass = appInfo.className
        // Redraws every row, so the row that was selected before loses its mark as well.
        adapter.notifyDataSetChanged()
        adapter.listener.onAppSelected(position, appInfo)
    }
}
