package com.google.android.gms.compat;

import android.content.DialogInterface;

import com.selsalor.notification.lockscreen.activity.RattingActivity;

/**
 * Dialog button listener posted with a target and a case number.
 * 1: the later button of RattingActivity's rating dialog: closes the dialog and the screen.
 */
public final class i20 implements DialogInterface.OnClickListener {
    public final int mode;

    public final Object target;

    public i20(Object object, int mode) {
        this.mode = mode;
        this.target = object;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 1:
                dialog.dismiss();
                ((RattingActivity) target).finish();
                break;
        }
    }
}
