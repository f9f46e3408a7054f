/*
 * Ends the swipe-out: when the animator ends, it wakes MService through onScreenOn and then clears
 * the swiped view's animation. Animator calls onAnimationEnd after a cancel as well, so a
 * cancelled swipe also runs the action.
 */
package com.google.android.gms.compat;

import android.animation.Animator;
import android.view.View;

import com.selsalor.notification.lockscreen.service.MService;

/**
 * Runs the owner's swipe action when the animation ends; the cancel, repeat and start callbacks do
 * nothing.
 */
public final class SwipeOutAnimationListener implements Animator.AnimatorListener {
    public final SwipeTouchListener owner;
    public final View view;

    public SwipeOutAnimationListener(SwipeTouchListener owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override 
    public final void onAnimationEnd(Animator animator) {
        // Read when the animation ends, not when this listener was built, so whichever listener is
        // set at that moment is used.
        SwipeActionListener swipeActionListener = this.owner.listener;
        // A set listener must be an MService, or the cast throws. With no listener, only the
        // animation is cleared.
        if (swipeActionListener != null) {
            ((MService) swipeActionListener).onScreenOn();
        }
        // clearAnimation drops a view Animation still attached to the view; it does not touch the
        // Animator reporting here.
        this.view.clearAnimation();
    }

    @Override 
    public final void onAnimationCancel(Animator animator) {
    }

    @Override 
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override 
    public final void onAnimationStart(Animator animator) {
    }
}
