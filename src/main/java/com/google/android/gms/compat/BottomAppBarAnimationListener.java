/*
 * Animator listener that clears the given BottomAppBar's V field when an animation ends; the start
 * callback does nothing.
 */
package com.google.android.gms.compat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class BottomAppBarAnimationListener extends AnimatorListenerAdapter {

        public final BottomAppBar bottomAppBar;

        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // This listener leaves V alone until the end callback, so V stays set for as long as
            // the animation runs.
            bottomAppBar.V = null;
        }

        public BottomAppBarAnimationListener(BottomAppBar bottomAppBar) {
            this.bottomAppBar = bottomAppBar;
        }
    }
