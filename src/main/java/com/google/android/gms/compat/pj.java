package com.google.android.gms.compat;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Ends an activity that only shows a dialog once that dialog goes away.
 * 0: DisableDialogActivity, on dismiss. 1: RequestPermissionActivity, on cancel.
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
        ((Activity) target).finish();
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        ((Activity) target).finish();
    }
}
