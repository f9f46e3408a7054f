/*
 * Two view animations that both decelerate. press shrinks a view to 85% over 100 ms, and release
 * restores full size over 150 ms.
 */
package com.google.android.gms.compat;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * Press feedback shared by the panel's image buttons (ImageViewClickAnimation): a pressed button
 * shrinks a little and grows back when released.
 */
public final class PressScaleAnimator {
    public final void press(View view) {
        // Cancelling first stops a running press or release. The new animation then starts from
        // the view's current scale instead of jumping.
        view.animate().cancel();
        view.animate().scaleX(0.85f).scaleY(0.85f).setDuration(100).setInterpolator(new DecelerateInterpolator()).start();
    }

    public final void release(View view) {
        view.animate().cancel();
        view.animate().scaleX(1f).scaleY(1f).setDuration(150).setInterpolator(new DecelerateInterpolator()).start();
    }
}
