/*
 * Returns sin(4πt)·(1−t), two full swings that shrink linearly: t = 0.125 gives 0.875, and t =
 * 0.375 gives −0.625.
 */
package com.google.android.gms.compat;

import android.animation.TimeInterpolator;

/**
 * Shake used after a wrong passcode: a damped oscillation that starts and ends at 0, so the shaken
 * views end where they were.
 */
public final class ShakeInterpolator implements TimeInterpolator {
    @Override
    public final float getInterpolation(float input) {
        return (float) (Math.sin(input * Math.PI * 4) * (1 - input));
    }
}
