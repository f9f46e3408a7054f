/*
 * Calls the callback's m() when an animation ends, then removes itself so that later runs of the
 * animator don't call it again.
 */
package com.google.android.gms.compat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimationEndCallbackListener extends AnimatorListenerAdapter {
   public final ct0 callback;

   public AnimationEndCallbackListener(ct0 callback) {
      this.callback = callback;
   }

   @Override
   public final void onAnimationEnd(Animator animator) {
      this.callback.m();
      animator.removeListener(this);
   }
}
