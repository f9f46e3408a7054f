/*
 * Records animators, each with a state set, and shares one end listener among them that clears
 * runningAnimator when that animator finishes.
 */
package com.google.android.gms.compat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import java.util.ArrayList;

public final class AnimatorTracker {
   public AnimatorTracker.TrackedAnimator currentEntry = null;
   public final AnimatorListenerAdapter animationEndListener;
   public final ArrayList<AnimatorTracker.TrackedAnimator> trackedAnimators = new ArrayList<>();
   public ValueAnimator runningAnimator = null;

   public AnimatorTracker() {
      this.animationEndListener = new AnimatorListenerAdapter() {
         @Override
         public final void onAnimationEnd(Animator animator) {
            // The identity check keeps another animator's end from clearing whichever animator is
            // stored in runningAnimator.
            if (AnimatorTracker.this.runningAnimator == animator) {
               AnimatorTracker.this.runningAnimator = null;
            }

         }
      };
   }

   /**
    * Nothing is deduplicated: adding the same animator twice gives two entries in
    * trackedAnimators.
    */
   public final void addAnimator(int[] states, ValueAnimator animator) {
      AnimatorTracker.TrackedAnimator entry = new AnimatorTracker.TrackedAnimator(states, animator);
      animator.addListener(this.animationEndListener);
      this.trackedAnimators.add(entry);
   }

   public static final class TrackedAnimator {
      public final ValueAnimator animator;
      public final int[] states;

      public TrackedAnimator(int[] states, ValueAnimator animator) {
         this.states = states;
         this.animator = animator;
      }
   }
}
