package com.google.android.gms.compat;

import com.selsalor.notification.lockscreen.hideapp.view.HideAppsActivity;

/**
 * A row of HideAppsActivity's list was toggled: a checked app joins the presenter's apps to hide
 * (d, by package name), an unchecked one leaves it, and the save button is enabled.
 */
public final class vu implements HiddenAppCheckListener {
    public final HideAppsActivity activity;

    public vu(HideAppsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(HiddenAppItem item, boolean checked) {
        gv presenter = activity.presenter;
        if (checked) {
            uu app = new uu();
            app.b = item.appName;
            app.c = item.packageName;
            app.d = item.className;
            presenter.d.put(item.packageName, app);
        } else {
            presenter.d.remove(item.packageName);
        }
        presenter.b.setEnabled(true);
    }
}
