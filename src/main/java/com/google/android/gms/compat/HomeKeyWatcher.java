/*
 * Turns ACTION_CLOSE_SYSTEM_DIALOGS broadcasts into HomeKeyListener calls. The watcher only builds
 * the filter. The receiver is an inner, non-static class that reads the outer homeKeyListener
 * field at each broadcast, so the listener can be set or replaced after registration and the
 * change is seen by the next broadcast.
 */
package com.google.android.gms.compat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Watches the home and recent-apps keys for MService: the system reports both through
 * ACTION_CLOSE_SYSTEM_DIALOGS with a "reason" extra. MService sets homeKeyListener and receiver
 * and registers receiver with intentFilter.
 */
public final class HomeKeyWatcher {
    public final Context context;
    public final IntentFilter intentFilter;
    public HomeKeyListener homeKeyListener;
    public HomeKeyReceiver receiver;

    public HomeKeyWatcher(Context context) {
        this.context = context;
        this.intentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    }

    public final class HomeKeyReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            String reason = intent.getStringExtra("reason");
            // A broadcast with no reason extra, or one that arrives before homeKeyListener is set,
            // is ignored.
            if (reason == null || homeKeyListener == null) {
                return;
            }
            // Any other reason value fails both tests and is ignored.
            if (reason.equals("homekey")) {
                homeKeyListener.onHomePressed();
            } else if (reason.equals("recentapps")) {
                homeKeyListener.onHomeLongPressed();
            }
        }
    }
}
