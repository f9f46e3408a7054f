/*
 * A dialog button listener that treats target as a NoneActivity whatever the button or mode. It
 * opens the store page, sets RATING_REQUEST to true, shows the ios_dialog_content text as a long
 * toast and finishes the activity.
 */
package com.google.android.gms.compat;

import android.content.DialogInterface;
import android.widget.Toast;

import com.selsalor.notification.lockscreen.R;
import com.selsalor.notification.lockscreen.activity.NoneActivity;

/**
 * Rate button of NoneActivity's rating dialog (case 0): opens the store page, records that the
 * user was sent to rate, thanks them and ends the screen.
 */
public final class RateNowClickListener implements DialogInterface.OnClickListener {
    public final int mode;

    public final Object target;

    public RateNowClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // target must be a NoneActivity, or this cast throws ClassCastException.
        NoneActivity activity = (NoneActivity) target;
        // The store page is opened with the application context, while the toast below uses the
        // activity itself.
        LockScreenUtils.openStorePage(activity.getApplicationContext());
        PreferenceValues.putBoolean(activity.prefs, "RATING_REQUEST", true);
        Toast.makeText(activity, activity.getText(R.string.ios_dialog_content), Toast.LENGTH_LONG).show();
        activity.finish();
    }
}
