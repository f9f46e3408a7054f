package com.google.android.gms.compat;

import android.content.DialogInterface;

public final class SettingsDialogClickListener implements DialogInterface.OnClickListener {

    /**
     * Shared instance: the listener has no fields, so one object serves every dialog.
     */
    public static final SettingsDialogClickListener INSTANCE = new SettingsDialogClickListener();

    @Override 
    public final void onClick(DialogInterface dialogInterface, int i2) {
    }
}
