package com.google.android.gms.compat;

import com.selsalor.notification.lockscreen.service.MService;

/**
 * MService's listener for the home and recent-apps keys (see gu). The panel is a system overlay
 * that those keys do not remove, so neither key changes anything.
 */
public final class e20 {
    public final MService a;

    public e20(MService service) {
        this.a = service;
    }

    public final void onHomePressed() {
    }

    public final void onHomeLongPressed() {
    }
}
