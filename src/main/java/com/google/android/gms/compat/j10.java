package com.google.android.gms.compat;

import android.view.animation.Animation;

/**
 * Listener of the panel's slide-in animation and of the swipe text's bounce (MService starts both
 * on SCREEN_ON): when one ends the swipe text drops the animation.
 */
public final class j10 implements Animation.AnimationListener {
    public final LockScreenView a;

    public j10(LockScreenView view) {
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
