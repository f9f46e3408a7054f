/*
 * When either of the two watched Animations ends, whatever animation the swipe text holds at that
 * moment is cleared; start and repeat need no work.
 */
package com.google.android.gms.compat;

import android.view.animation.Animation;

/**
 * Listener of the panel's slide-in animation and of the swipe text's bounce (MService starts both
 * on SCREEN_ON): when one ends the swipe text drops the animation.
 */
public final class SwipeTextAnimationListener implements Animation.AnimationListener {
    public final LockScreenView lockScreenView;

    public SwipeTextAnimationListener(LockScreenView lockScreenView) {
        this.lockScreenView = lockScreenView;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // A null swipeText makes the end a no-op instead of a crash.
        if (lockScreenView.swipeText != null) {
            lockScreenView.swipeText.clearAnimation();
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
