/*
 * When started with the "ACTION_RESTART_SERVICE" action, asks the system to stop MService and, 100
 * ms later, runs a DelayedComponentTask. Any other start intent goes straight to the default
 * handling.
 */
package com.selsalor.notification.lockscreen.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.google.android.gms.compat.DelayedComponentTask;

public class RestartService extends Service {

    public static final int DEFAULT_FLAG = 0;
    /**
     * Set only when the restart action arrives.
     */
    public Intent restartIntent;

    @Override
    public final IBinder onBind(Intent intent) {
        // Returning null means this service can only be started, never bound.
        return null;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "ACTION_RESTART_SERVICE".equals(intent.getAction())) {
            this.restartIntent = new Intent(this, MService.class);
            try {
                stopService(this.restartIntent);
            } catch (Exception ex) {
                // A failed stop is logged, and the delayed task is scheduled anyway.
                Log.w("RestartService", ex);
            }
            // The DelayedComponentTask runs 100 ms after the stop request, on the looper of the thread
            // that received the start command.
            new Handler().postDelayed(new DelayedComponentTask(this, 5), 100L);
        }
        // The return value comes from Service's default handling whatever the intent was.
        return super.onStartCommand(intent, flags, startId);
    }
}
