/*
 * A LinearSmoothScroller that takes its direction from the layout manager it belongs to. It
 * overrides the time per pixel, so every smooth scroll runs faster.
 */
package com.google.android.gms.compat;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

import com.selsalor.notification.lockscreen.utils.SpeedyLinearLayoutManager;

/**
 * SpeedyLinearLayoutManager's smooth scroller: scrolls in the layout manager's direction, faster than
 * the default LinearSmoothScroller (5 ms per inch instead of 25).
 */
public final class FastSmoothScroller extends LinearSmoothScroller {
    private static final float MILLISECONDS_PER_INCH = 5f;

    public final SpeedyLinearLayoutManager layoutManager;

    public FastSmoothScroller(SpeedyLinearLayoutManager layoutManager, Context context) {
        super(context);
        this.layoutManager = layoutManager;
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        // Returning the layout manager's vector makes the scroll follow its orientation and
        // reverse layout.
        return layoutManager.computeScrollVectorForPosition(targetPosition);
    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Milliseconds per pixel. For example, at 480 dpi this is 5/480, about 0.0104 ms, so 1000
        // px take about 10 ms, where 25 ms per inch would take about 52 ms.
        return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
    }
}
