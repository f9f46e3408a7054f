/*
 * Runs one of two jobs, chosen by mode, when a Completable finishes. Mode 4 turns the lock service
 * on from MainSettingsActivity, mode 6 broadcasts a reload from NotificationService, and any other
 * mode does nothing. announce is static and takes any Context, so it can be called without an
 * instance.
 */
package com.google.android.gms.compat;

import android.content.Context;
import android.content.Intent;

import com.selsalor.notification.lockscreen.activity.MainSettingsActivity;
import com.selsalor.notification.lockscreen.service.NotificationService;

import io.reactivex.functions.Action;

/**
 * Completable actions; mode picks the branch and target must have the type that branch casts to.
 */
public final class StartServiceOrAnnounceAction implements Action {
    public final int mode;

    public final Object target;

    public StartServiceOrAnnounceAction(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 4: {
                // Main settings switch (below API 24): the lock screen is turned on; MService is
                // started, then 1 is stored under SAVE_ENABLE_SERVICE.
                MainSettingsActivity activity = (MainSettingsActivity) this.target;
                // The service is started first, so the flag is stored only if startLockService
                // returns without throwing.
                activity.startLockService();
                PreferenceValues.putInt(activity.getSharedPrefs(), "SAVE_ENABLE_SERVICE", 1);
                return;
            }
            case 6:
                // The stored list changed: the panel's notification views reload it.
                announce((NotificationService) this.target);
                return;
            default:
        }
    }

    /**
     * Tells the panel's lists: the one grouped by time (GroupTimeNotificationView) reloads on
     * ios11_data_changed, the one grouped by title (GroupTitleNotificationView) on
     * ios12_data_changed.
     */
    public static void announce(Context context) {
        // One broadcast per list, time-grouped first; both share the action and differ only in the
        // notification_event extra.
        for (String event : new String[]{"ios11_data_changed", "ios12_data_changed"}) {
            Intent intent = new Intent("com.lockscreen.NOTIFICATION_LISTENER");
            // Limiting the broadcast to this package keeps it inside the app, so only the app's
            // own receivers get it.
            intent.setPackage(context.getPackageName());
            intent.putExtra("notification_event", event);
            context.sendBroadcast(intent);
        }
    }
}
