/*
 * An over-scroll callback that posts a task onto the panel view. When the task runs and the panel
 * still holds a service listener, the task calls onScreenOn on that listener as an MService.
 */
package com.google.android.gms.compat;

import com.selsalor.notification.lockscreen.service.MService;
import com.selsalor.notification.lockscreen.widget.CustomizeScrollView;

/**
 * Over-scroll listener of the panel's scroll view: pulling the content up past its end unlocks as
 * the swipe does, through the service the panel holds.
 */
public final class OverScrollUnlockListener implements CustomizeScrollView.OnOverScrollListener {
    public final LockScreenView owner;

    public OverScrollUnlockListener(LockScreenView owner) {
        this.owner = owner;
    }

    @Override
    public final void onOverScroll() {
        // Posted so the unlock runs after the touch event that triggered it.
        owner.post(() -> {
            // The field is checked inside the posted task, not when the scroll happens. A listener
            // cleared in between means the call is skipped; any non-null value must be an
            // MService, or the cast throws.
            if (owner.removeServiceEventListener != null) {
                ((MService) owner.removeServiceEventListener).onScreenOn();
            }
        });
    }
}
