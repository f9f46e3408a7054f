/*
 * Acts as AppPickerAdapter's listener and turns each pick into one stored preference string and
 * one broadcast.
 */
package com.google.android.gms.compat

/**
 * The choice made in an AppPickerView: the app is stored as package&&&name&&&activity under the
 * view's button key (read by the lock screen's Flash/CameraActionView), and the lock screen is
 * told to reload that button.
 */
class AppSelectionSaver(@JvmField val view: AppPickerView) : AppPickerAdapter.OnAppClickListener {

    override fun onAppSelected(position: Int, appInfo: AppInfo) {
        // With separator &&&, package p, app name N and class C are stored as p&&&N&&&C; the
        // string is written before the broadcast goes out.
        PreferenceValues.putString(
            view.preferences,
            view.buttonKey,
            appInfo.packageName + view.separator + appInfo.appName + view.separator + appInfo.className
        )
        LockScreenUtils.sendActionBroadcast("ACTION_UPDATE_" + view.buttonKey, view.getContext())
    }
}
