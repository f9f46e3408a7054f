/*
 * Copies lifecycle start and stop events into the tracker's started flag.
 */
package com.google.android.gms.compat;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleStateObserver implements LifecycleEventObserver {
    public final StartStateTracker owner;

    public LifecycleStateObserver(StartStateTracker tracker) {
        this.owner = tracker;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Only ON_START and ON_STOP change the flag; every other event leaves it as it was, so it
        // reflects whichever of the two came last.
        if (event == Lifecycle.Event.ON_START) {
            this.owner.started = true;
        } else if (event == Lifecycle.Event.ON_STOP) {
            this.owner.started = false;
        }
    }
}
