/*
 * An animation listener for the passcode pad. It ignores start and repeat, and when the animation
 * ends it makes the pad visible.
 */
package com.google.android.gms.compat;

import android.view.View;
import android.view.animation.Animation;

import com.selsalor.notification.lockscreen.view.PassCodeScreen;

/**
 * End of the passcode pad's fade-in: the pad is left visible.
 */
public final class PassCodeFadeInListener implements Animation.AnimationListener {
    public final PassCodeScreen screen;

    public PassCodeFadeInListener(PassCodeScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Visibility is set only at the end, so the pad becomes VISIBLE after the animation stops;
        // start and repeat leave its visibility unchanged.
        screen.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
