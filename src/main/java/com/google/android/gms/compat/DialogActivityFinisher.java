/*
 * One listener object serves as both the dismiss and the cancel callback. Either way the activity
 * behind the dialog is finished, and only the dismiss path in mode 0 opens a settings screen
 * first.
 */
package com.google.android.gms.compat;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * Finishes the activity that only shows a dialog once that dialog is dismissed (mode 0,
 * DisableDialogActivity, which first opens the system's security settings, where the system lock
 * screen is turned off) or cancelled (mode 1, RequestPermissionActivity).
 */
public final class DialogActivityFinisher implements DialogInterface.OnDismissListener, DialogInterface.OnCancelListener {
    public final int mode;

    public final Object target;

    public DialogActivityFinisher(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        Activity activity = (Activity) target;
        // Any mode other than 0 goes straight to finish.
        if (mode == 0) {
            // A device without that settings screen throws ActivityNotFoundException. It is
            // ignored, so the activity still finishes.
            try {
                activity.startActivity(new Intent(Settings.ACTION_SECURITY_SETTINGS));
            } catch (ActivityNotFoundException ignored) {
            }
        }
        activity.finish();
    }

    /**
     * Cancel finishes the activity whatever the mode.
     */
    @Override
    public final void onCancel(DialogInterface dialog) {
        ((Activity) this.target).finish();
    }
}
