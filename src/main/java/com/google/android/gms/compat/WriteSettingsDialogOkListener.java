/*
 * Passes the dialog's positive button on to the activity. Every click, whatever its which
 * argument, is handed to RequestPermissionActivity.handleDialogChoice as choice 1, and that method
 * does the actual work.
 */
package com.google.android.gms.compat;

import android.content.DialogInterface;

import com.selsalor.notification.lockscreen.activity.RequestPermissionActivity;

/**
 * The positive button of RequestPermissionActivity's write-settings dialog: opens the write-settings
 * page when the app cannot write them, then finishes.
 */
public final class WriteSettingsDialogOkListener implements DialogInterface.OnClickListener {
    public final RequestPermissionActivity activity;

    public WriteSettingsDialogOkListener(RequestPermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        RequestPermissionActivity.handleDialogChoice(this.activity, 1);
    }
}
