/*
 * An Rx Action that switches the lock screen off when run. It sends MService a stop request and
 * then records that the service is off in the settings screen's preferences.
 */
package com.google.android.gms.compat;

import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.selsalor.notification.lockscreen.activity.MainSettingsActivity;
import com.selsalor.notification.lockscreen.service.MService;

import io.reactivex.functions.Action;

/**
 * Timer action of the main settings switch (with overlay permission): turns the lock screen off.
 * It tells MService to stop and stores 0 under SAVE_ENABLE_SERVICE.
 */
public final class DisableLockScreenAction implements Action {
    public final MainSettingsActivity activity;

    public DisableLockScreenAction(MainSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The stop goes in as an intent action and not through stopService, so MService itself
        // handles ACTION_DEACTIVE_SERVICE. On API 26 and above it is sent as a foreground start.
        Intent stopService = new Intent(activity, MService.class);
        stopService.setAction("ACTION_DEACTIVE_SERVICE");
        ContextCompat.startForegroundService(activity, stopService);
        // 0 under SAVE_ENABLE_SERVICE records the off state for code that reads this key.
        PreferenceValues.putInt(activity.getSharedPrefs(), "SAVE_ENABLE_SERVICE", 0);
    }
}
