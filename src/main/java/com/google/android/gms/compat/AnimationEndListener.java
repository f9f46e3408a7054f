/*
 * Listens to the passcode screen's shake animation and acts only when it ends; start and repeat
 * are ignored.
 */
package com.google.android.gms.compat;

import android.animation.Animator;
import android.view.View;

import com.selsalor.notification.lockscreen.activity.EnterPassCodeActivity;

/**
 * Ends the wrong-passcode shake on EnterPassCodeActivity by showing its warning text.
 */
public final class AnimationEndListener implements Animator.AnimatorListener {
    public final EnterPassCodeActivity activity;

    public AnimationEndListener(EnterPassCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Animator.cancel also calls onAnimationEnd after onAnimationCancel, so the warning
        // appears whether the shake runs out or is cancelled.
        activity.warningText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
