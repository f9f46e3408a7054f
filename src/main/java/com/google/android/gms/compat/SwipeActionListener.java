package com.google.android.gms.compat;

/**
 * Swipe listener of the lock-screen panel (LockScreenView.setSwipeViewActionEvent), implemented by
 * MService. Its callers cast it to MService and call onScreenOn().
 */
public interface SwipeActionListener {
}
