/*
 * Drags the window's root view upward with the finger and, on release, either slides it out of
 * sight or springs it back. onTouch keeps downY and tracking between the events of one gesture:
 * ACTION_DOWN records the start and arms tracking, MOVE and UP act only while it is armed, and UP
 * or CANCEL disarm it. A short release and a cancelled gesture both end in springBack.
 */
package com.google.android.gms.compat;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * The unlock gesture of the lock-screen panel, set on the swipe bar (and, with "swipe anywhere",
 * used by the panel itself). The panel follows the finger upwards; released more than a fifth of
 * its height up, it slides out and SwipeOutAnimationListener tells the listener (MService.onScreenOn);
 * released lower, it springs back.
 */
public final class SwipeTouchListener implements View.OnTouchListener {
    public SwipeActionListener listener;
    /**
     * Raw screen Y of the last ACTION_DOWN; raw coordinates stay put while the panel moves under
     * the finger, which view-relative ones would not.
     */
    public float downY;
    public boolean tracking = false;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        View panel = v.getRootView();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getRawY();
                tracking = true;
                // Stops a running slide or spring-back so it does not fight the new drag.
                panel.animate().cancel();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (tracking) {
                    // Only upward moves move the panel.
                    panel.setTranslationY(Math.min(0f, event.getRawY() - downY));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (tracking) {
                    tracking = false;
                    float moved = downY - event.getRawY();
                    // Example: a 1000 px panel needs at least 200 px upward; a release 250 px up
                    // slides it to -1000 in 200 ms, one 150 px up springs back.
                    if (moved > 0 && moved >= panel.getHeight() / 5f) {
                        // The panel is put back in place once the listener has run, so it shows
                        // unmoved when it is added again (or stays for the passcode).
                        panel.animate().translationY(-panel.getHeight()).setDuration(200)
                                .setInterpolator(new DecelerateInterpolator())
                                .setListener(new SwipeOutAnimationListener(this, panel))
                                .withEndAction(() -> panel.setTranslationY(0f))
                                .start();
                    } else {
                        springBack(panel);
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                tracking = false;
                springBack(panel);
                return true;
            default:
                return true;
        }
    }

    public final void springBack(View panel) {
        // A ViewPropertyAnimator keeps its listener for later animations, so clearing it stops a
        // spring-back from also notifying SwipeOutAnimationListener.
        panel.animate().translationY(0f).setDuration(200).setListener(null)
                .setInterpolator(new DecelerateInterpolator()).start();
    }
}
