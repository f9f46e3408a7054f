package com.google.android.gms.compat;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * Ends an activity that only shows a dialog once that dialog goes away.
 * 0: DisableDialogActivity, on dismiss: first opens the system's security settings, where the
 * system lock screen is turned off.
 * 1: RequestPermissionActivity, on cancel.
 */
public final class pj implements DialogInterface.OnDismissListener, DialogInterface.OnCancelListener {
    public final Object target;
    public final int type;

    public pj(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        Activity activity = (Activity) target;
        if (type == 0) {
            try {
                activity.startActivity(new Intent(Settings.ACTION_SECURITY_SETTINGS));
            } catch (ActivityNotFoundException ignored) {
            }
        }
        activity.finish();
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        ((Activity) target).finish();
    }
}
