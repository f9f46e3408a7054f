package com.google.android.gms.compat;

import com.selsalor.notification.lockscreen.service.NotificationService;

import io.reactivex.functions.Action;

/**
 * Completable actions; mode picks the branch and target must have the type that branch casts to.
 */
public final class m0 implements Action {
    public final int mode;

    public final Object target;

    public m0(Object object, int mode) {
        this.mode = mode;
        this.target = object;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 6:
                // The stored list changed: the panel's notification views reload it.
                uv0.s("com.lockscreen.NOTIFICATION_LISTENER", (NotificationService) this.target);
                return;
            default:
        }
    }
}
