/*
 * RxJava Action run from a timer on the main settings screen. The int mode picks the behaviour,
 * and target must be the MainSettingsActivity it acts on.
 */
package com.google.android.gms.compat;

import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.selsalor.notification.lockscreen.activity.MainSettingsActivity;
import com.selsalor.notification.lockscreen.service.MService;

import io.reactivex.functions.Action;

/**
 * Timer actions of the main settings screen. mode 0 shows the service state again (after a
 * resume); mode 1 turns the lock screen off: it tells MService to stop and stores 0 under
 * SAVE_ENABLE_SERVICE.
 */
public final class MainSettingsTimerAction implements Action {
    public final int mode;

    public final Object target;

    public MainSettingsTimerAction(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                MainSettingsActivity.refreshServiceState((MainSettingsActivity) this.target);
                return;
            // Any mode other than 0 takes this branch.
            default: {
                MainSettingsActivity activity = (MainSettingsActivity) this.target;
                Intent stopService = new Intent(activity, MService.class);
                stopService.setAction("ACTION_DEACTIVE_SERVICE");
                // The stop request reaches MService as an intent action sent through
                // startForegroundService. The preference is written only after the request is
                // sent.
                ContextCompat.startForegroundService(activity, stopService);
                PreferenceValues.putInt(activity.getSharedPrefs(), "SAVE_ENABLE_SERVICE", 0);
                return;
            }
        }
    }
}
