/*
 * Animation listener whose three callbacks do nothing, used to replace an animation's earlier
 * listener.
 */
package com.selsalor.notification.lockscreen.view;

import android.view.animation.Animation;

public final class NoOpAnimationListener implements Animation.AnimationListener {
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }
}
