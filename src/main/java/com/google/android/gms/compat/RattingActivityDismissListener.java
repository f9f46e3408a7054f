/*
 * Finishes the held RattingActivity once its dialog is dismissed; a dismiss also follows a cancel,
 * so every way out of the dialog ends the activity.
 */
package com.google.android.gms.compat;

import android.content.DialogInterface;

import com.selsalor.notification.lockscreen.activity.RattingActivity;

/**
 * RattingActivity shows only its rating dialog, so it ends when the dialog goes away.
 */
public final class RattingActivityDismissListener implements DialogInterface.OnDismissListener {
    public final RattingActivity activity;

    public RattingActivityDismissListener(RattingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
