/*
 * A dismiss listener that finishes the given NoneActivity. The screen therefore ends by whatever
 * path its dialog is closed, not only through one of the buttons.
 */
package com.google.android.gms.compat;

import android.content.DialogInterface;

import com.selsalor.notification.lockscreen.activity.NoneActivity;

/**
 * NoneActivity shows only its rating dialog, so it ends when the dialog goes away.
 */
public final class NoneActivityDismissListener implements DialogInterface.OnDismissListener {
    public final NoneActivity activity;

    public NoneActivityDismissListener(NoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
