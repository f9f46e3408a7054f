/*
 * Holds the service and the two callbacks that HomeKeyWatcher's receiver calls; both bodies are
 * empty, so a key press reaches here and stops.
 */
package com.google.android.gms.compat;

import com.selsalor.notification.lockscreen.service.MService;

/**
 * MService's listener for the home and recent-apps keys (see HomeKeyWatcher). The panel is a system overlay
 * that those keys do not remove, so neither key changes anything.
 */
public final class HomeKeyListener {
    public final MService service;

    public HomeKeyListener(MService service) {
        this.service = service;
    }

    public final void onHomePressed() {
    }

    /**
     * Called for the "recentapps" reason, not for a long press of the home key.
     */
    public final void onHomeLongPressed() {
    }
}
