package com.google.android.gms.compat;

import com.selsalor.notification.lockscreen.service.MService;

/**
 * Runnable posted by several components; c picks the branch and d must have the type that branch
 * casts to.
 */
public final class de implements Runnable {
    public final Object d;
    public final int c;

    public de(Object target, int kind) {
        this.d = target;
        this.c = kind;
    }

    @Override
    public final void run() {
        switch (c) {
            case 7:
                // Posted by MService.hideOverlay once the panel is removed: starts what was
                // waiting for the unlock (a notification, the camera, an app).
                ((MService) d).launchPendingIntent();
                return;
            default:
        }
    }
}
