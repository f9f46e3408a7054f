package com.google.android.gms.compat;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Finishes the activity that only shows a dialog once that dialog is dismissed (mode 0,
 * DisableDialogActivity) or cancelled (mode 1, RequestPermissionActivity).
 */
public final class pj implements DialogInterface.OnDismissListener, DialogInterface.OnCancelListener {
    public final int mode;

    public final Object target;

    public pj(Object object, int mode) {
        this.mode = mode;
        this.target = object;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        ((Activity) this.target).finish();
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        ((Activity) this.target).finish();
    }
}
