package com.google.android.gms.compat;

import android.view.View;
import android.view.animation.Animation;

import com.selsalor.notification.lockscreen.view.PassCodeScreen;

/**
 * End of the passcode pad's fade-in: the pad is left visible.
 */
public final class ha0 implements Animation.AnimationListener {
    public final PassCodeScreen a;

    public ha0(PassCodeScreen screen) {
        this.a = screen;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        a.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
