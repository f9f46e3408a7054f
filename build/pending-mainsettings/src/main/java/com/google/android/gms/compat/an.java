package com.google.android.gms.compat;

import android.content.DialogInterface;

import com.selsalor.notification.lockscreen.R;
import com.selsalor.notification.lockscreen.activity.MainSettingsActivity;
import com.selsalor.notification.lockscreen.control.MyApplication;

/**
 * Dialog choices. mode 1 (language picker of the main settings screen): stores the chosen
 * language's name under LOCAL_VALUE_LANGUAGE, shows it on the language row and switches the app to
 * MyApplication.supportedLocales[which] (the screen is recreated in it).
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
            case 1: {
                MainSettingsActivity activity = (MainSettingsActivity) this.target;
                String[] languages = activity.getResources().getStringArray(R.array.language_entries);
                lh.e(activity.getSharedPrefs(), "LOCAL_VALUE_LANGUAGE", languages[which]);
                activity.updateLanguageItem();
                activity.setLanguage(MyApplication.supportedLocales.get(which));
                return;
            }
        }
    }
}
