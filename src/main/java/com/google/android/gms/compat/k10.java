package com.google.android.gms.compat;

import android.view.animation.Animation;

/**
 * Listener of the panel's bounce (MService starts it on the swipe text on SCREEN_ON): after its last
 * repeat the swipe text drops the animation.
 */
public final class k10 implements Animation.AnimationListener {
    public final LockScreenView a;

    public k10(LockScreenView view) {
        this.a = view;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        if (a.swipeText != null) {
            a.swipeText.clearAnimation();
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
