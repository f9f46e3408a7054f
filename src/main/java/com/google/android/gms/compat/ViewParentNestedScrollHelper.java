package com.google.android.gms.compat;

import android.view.View;
import android.view.ViewParent;

/**
 * Static forwarders to ViewParent's nested-scroll callbacks. Arguments pass through unchanged, and
 * the parent's boolean answer is returned where there is one.
 */
public final class ViewParentNestedScrollHelper {
    public static boolean nestedFling(ViewParent obj, View target, float velocityX, float velocityY, boolean consumed) {
        return obj.onNestedFling(target, velocityX, velocityY, consumed);
    }

    public static boolean nestedPreFling(ViewParent obj, View target, float velocityX, float velocityY) {
        return obj.onNestedPreFling(target, velocityX, velocityY);
    }

    public static void nestedPreScroll(ViewParent obj, View target, int dx, int dy, int[] consumed) {
        obj.onNestedPreScroll(target, dx, dy, consumed);
    }

    public static void nestedScroll(ViewParent obj, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        obj.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    }

    public static void nestedScrollAccepted(ViewParent obj, View child, View target, int axes) {
        obj.onNestedScrollAccepted(child, target, axes);
    }

    /**
     * True means the parent accepts the nested scroll and should get the later calls for it.
     */
    public static boolean startNestedScroll(ViewParent obj, View child, View target, int axes) {
        return obj.onStartNestedScroll(child, target, axes);
    }

    public static void stopNestedScroll(ViewParent obj, View target) {
        obj.onStopNestedScroll(target);
    }
}
