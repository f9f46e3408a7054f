/*
 * A Runnable that dispatches on kind. Only kind 7 acts, calling launchPendingIntent on target as
 * an MService.
 */
package com.google.android.gms.compat;

import com.selsalor.notification.lockscreen.service.MService;

/**
 * Runnable posted by several components; kind picks the branch and target must have the type that branch
 * casts to.
 */
public final class PendingLaunchTask implements Runnable {
    public final Object target;
    public final int kind;

    public PendingLaunchTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 7:
                // Posted by MService.hideOverlay once the panel is removed: starts what was
                // waiting for the unlock (a notification, the camera, an app).
                ((MService) target).launchPendingIntent();
                return;
            // Every other kind returns without touching target, so in that case target may be any
            // object.
            default:
        }
    }
}
