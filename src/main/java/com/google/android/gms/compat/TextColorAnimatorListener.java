/*
 * On each animation frame, sets the activity's change-passcode button text color to the animator's
 * current value.
 */
package com.google.android.gms.compat;

import android.animation.ValueAnimator;

import com.selsalor.notification.lockscreen.activity.FingerprintAndPassCodeActivity;

public final class TextColorAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
   public final FingerprintAndPassCodeActivity activity;

   public TextColorAnimatorListener(FingerprintAndPassCodeActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animator) {
      // The animated value must be an Integer, for example from an ARGB evaluator, or the cast
      // throws.
      this.activity.changePasscodeButton.setTextColor(((Integer) animator.getAnimatedValue()).intValue());
   }
}
