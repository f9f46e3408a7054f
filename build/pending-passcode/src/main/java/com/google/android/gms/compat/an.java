package com.google.android.gms.compat;

import android.content.DialogInterface;
import android.view.View;

import com.selsalor.notification.lockscreen.R;
import com.selsalor.notification.lockscreen.activity.EnterPassCodeActivity;
import com.selsalor.notification.lockscreen.activity.NoneActivity;

/**
 * Dialog choice listener posted with a target and a case number.
 * 0: EnterPassCodeActivity's length sheet: row which means which + 4 digits (4, 5 or 6); the new
 * passcode is asked for again from its first entry.
 * 2: the later button of NoneActivity's rating dialog: ends the screen.
 */
public final class an implements DialogInterface.OnClickListener {
    public final int mode;

    public final Object target;

    public an(Object object, int mode) {
        this.mode = mode;
        this.target = object;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0: {
                EnterPassCodeActivity activity = (EnterPassCodeActivity) target;
                activity.pendingDigits.clear();
                activity.tempDigits.clear();
                activity.setDotCount(which + 4);
                activity.enterPasswordText.setText(activity.getResources().getString(R.string.enter_new_passcode));
                activity.notMatchText.setVisibility(View.GONE);
                activity.warningText.setVisibility(View.GONE);
                break;
            }
            case 2:
                ((NoneActivity) target).finish();
                break;
        }
    }
}
