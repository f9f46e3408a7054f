package com.google.android.gms.compat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Watches the home and recent-apps keys for MService: the system reports both through
 * ACTION_CLOSE_SYSTEM_DIALOGS with a "reason" extra. MService sets c and d and registers d with b.
 */
public final class gu {
    public final Context a;
    public final IntentFilter b;
    public e20 c;
    public a d;

    public gu(Context context) {
        this.a = context;
        this.b = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    }

    public final class a extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            String reason = intent.getStringExtra("reason");
            if (reason == null || c == null) {
                return;
            }
            if (reason.equals("homekey")) {
                c.onHomePressed();
            } else if (reason.equals("recentapps")) {
                c.onHomeLongPressed();
            }
        }
    }
}
