package com.google.android.gms.compat;

import android.content.DialogInterface;

import com.selsalor.notification.lockscreen.activity.OthersSettingsActivity;

public final class SettingsDialogClickListener implements DialogInterface.OnClickListener {

    /**
     * Shared instance: the listener has no fields, so one object serves every dialog.
     */
    public static final SettingsDialogClickListener INSTANCE = new SettingsDialogClickListener();

    @Override 
    public final void onClick(DialogInterface dialogInterface, int i2) {
        int lastViewId = OthersSettingsActivity.lastViewId;
    }
}
