/*
 * A dialog list listener for three screens, switched on mode. which is the tapped row, and in
 * modes 0 and 1 it indexes the screen's data, so the rows must be in the same order as that data.
 * Any other mode does nothing.
 */
package com.google.android.gms.compat;

import android.content.DialogInterface;
import android.view.View;

import com.selsalor.notification.lockscreen.R;
import com.selsalor.notification.lockscreen.activity.EnterPassCodeActivity;
import com.selsalor.notification.lockscreen.activity.MainSettingsActivity;
import com.selsalor.notification.lockscreen.activity.NoneActivity;
import com.selsalor.notification.lockscreen.control.MyApplication;

/**
 * Dialog choice listener posted with a target and a case number.
 * 0: EnterPassCodeActivity's length sheet: row which means which + 4 digits (4, 5 or 6); the new
 * passcode is asked for again from its first entry.
 * 1: the language picker of the main settings screen: stores the chosen language's name under
 * LOCAL_VALUE_LANGUAGE, shows it on the language row and switches the app to
 * MyApplication.supportedLocales[which] (the screen is recreated in it).
 * 2: the later button of NoneActivity's rating dialog: ends the screen.
 */
public final class DialogChoiceListener implements DialogInterface.OnClickListener {
    public final int mode;

    public final Object target;

    public DialogChoiceListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0: {
                EnterPassCodeActivity activity = (EnterPassCodeActivity) target;
                // Both lists are emptied so digits typed at the old length do not carry into the
                // new one.
                activity.pendingDigits.clear();
                activity.confirmDigits.clear();
                // For example, row 0 gives 4 dots and row 2 gives 6.
                activity.setDotCount(which + 4);
                activity.enterPasswordText.setText(activity.getResources().getString(R.string.enter_new_passcode));
                activity.notMatchText.setVisibility(View.GONE);
                activity.warningText.setVisibility(View.GONE);
                break;
            }
            case 1: {
                MainSettingsActivity activity = (MainSettingsActivity) this.target;
                // Row which must line up with both language_entries and supportedLocales. For
                // example, tapping row 1 stores language_entries[1] and switches to
                // supportedLocales.get(1). A row past either end throws.
                String[] languages = activity.getResources().getStringArray(R.array.language_entries);
                PreferenceValues.putString(activity.getSharedPrefs(), "LOCAL_VALUE_LANGUAGE", languages[which]);
                // The row is refreshed only after the name is stored, so it shows the new choice.
                activity.updateLanguageItem();
                // This is the last step, since the screen is recreated in the new locale.
                activity.setLanguage(MyApplication.supportedLocales.get(which));
                return;
            }
            case 2:
                ((NoneActivity) target).finish();
                break;
        }
    }
}
