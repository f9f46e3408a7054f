/*
 * Supplies one shared Runnable, INSTANCE, whose run reads a static int from the alarm scheduler
 * broadcast receiver class into a local.
 */
package com.google.android.gms.compat;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

public final class AlarmActionRunnable implements Runnable {
    public static final AlarmActionRunnable INSTANCE = new AlarmActionRunnable();

    @Override
    public final void run() {
        int i = AlarmManagerSchedulerBroadcastReceiver.a;
    }
}
