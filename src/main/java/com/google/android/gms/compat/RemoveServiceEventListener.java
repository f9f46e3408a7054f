package com.google.android.gms.compat;

/**
 * Listener the lock-screen panel keeps for the over-scroll unlock and the passcode cancel
 * (LockScreenView.setOnRemoveServiceEvent), implemented by MService. Its callers cast it to
 * MService.
 */
public interface RemoveServiceEventListener {
}
