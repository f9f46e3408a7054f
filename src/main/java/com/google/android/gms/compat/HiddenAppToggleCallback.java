/*
 * Keeps the presenter's appsToHide in step with the list's checkboxes and enables the save button
 * after any toggle.
 */
package com.google.android.gms.compat;

import com.selsalor.notification.lockscreen.hideapp.view.HideAppsActivity;

/**
 * A row of HideAppsActivity's list was toggled: a checked app joins the presenter's apps to hide
 * (appsToHide, by package name), an unchecked one leaves it, and the save button is enabled.
 */
public final class HiddenAppToggleCallback implements HiddenAppCheckListener {
    public final HideAppsActivity activity;

    public HiddenAppToggleCallback(HideAppsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(HiddenAppItem item, boolean checked) {
        HideAppsPresenter presenter = activity.presenter;
        if (checked) {
            HiddenApp app = new HiddenApp();
            app.label = item.appName;
            app.packageName = item.packageName;
            app.className = item.className;
            // Keyed by package name, so checking two activities of one package leaves a single
            // entry, and the later one wins.
            presenter.appsToHide.put(item.packageName, app);
        } else {
            // Removing a package that is not in the map changes nothing.
            presenter.appsToHide.remove(item.packageName);
        }
        // The save button is enabled on every toggle, even when the change undoes an earlier one.
        presenter.view.setEnabled(true);
    }
}
