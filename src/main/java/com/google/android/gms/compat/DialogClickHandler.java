/*
 * Dialog click listener whose mode decides how the target is used. Mode 0 treats the target as
 * RattingActivity, and any other mode treats it as IapManager. The button argument which is never
 * consulted.
 */
package com.google.android.gms.compat;

import android.content.DialogInterface;
import android.widget.Toast;

import com.selsalor.notification.lockscreen.R;
import com.selsalor.notification.lockscreen.activity.RattingActivity;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final int mode;

    public final Object target;

    public DialogClickHandler(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0:
                // Opens the store page, records RATING_REQUEST as true, shows a long toast and
                // then finishes the activity.
                final RattingActivity rattingActivity = (RattingActivity) this.target;
                LockScreenUtils.openStorePage(rattingActivity.getApplicationContext());
                PreferenceValues.putBoolean(rattingActivity.prefs, "RATING_REQUEST", true);
                Toast.makeText(rattingActivity, rattingActivity.getText(R.string.ios_dialog_content), Toast.LENGTH_LONG).show();
                rattingActivity.finish();
                return;
            default:
                // Only writes helper_no_show_pending_purchase as true into the IapManager's
                // preferences.
                PreferenceValues.putBoolean(((IapManager) this.target).prefs, "helper_no_show_pending_purchase", true);
                return;
        }
    }
}
