/*
 * Restarts the lock screen service as a foreground service when a broadcast arrives, but only if
 * the stored "SAVE_ENABLE_SERVICE" setting equals 1.
 */
package com.selsalor.notification.lockscreen.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.compat.PreferenceHolder;
import com.google.android.gms.compat.PreferenceValues;
import androidx.core.content.ContextCompat;
import com.selsalor.notification.lockscreen.service.MService;

public class StartUpBootReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        try {
            Log.d("BootReceiver", intent.getAction() + "");
            // A missing key reads as 0, so the service stays stopped until the setting has been
            // saved as 1.
            if (PreferenceValues.getInt(PreferenceHolder.INSTANCE.getPrefs(), "SAVE_ENABLE_SERVICE", 0) == 1) {
                Intent serviceIntent = new Intent(context, MService.class);
                // This action makes MService.onStartCommand attach its overlay at once instead of
                // waiting for the next screen-off.
                serviceIntent.setAction("ACTION_START_UP_ON_BOOT");
                // ContextCompat picks startForegroundService from API 26 and startService below
                // it; MService calls startForeground in onCreate to meet the foreground contract.
                ContextCompat.startForegroundService(context, serviceIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
