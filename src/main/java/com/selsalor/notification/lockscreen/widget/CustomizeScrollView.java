/*
 * onTouchEvent resets the pull state at each new touch. overScrollBy, which the ScrollView calls
 * while a drag runs past its scroll range, adds up the upward overpull. overScrollReported limits
 * the listener to one call per touch.
 */
package com.selsalor.notification.lockscreen.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * Scroll view of the lock screen that reports a drag pulled up past its bottom edge: once the
 * pull passes a tenth of the view's height, the listener is called, once per touch.
 */
public class CustomizeScrollView extends ScrollView {
    public OnOverScrollListener overScrollListener;
    public int overScrollDistance = 0;
    public boolean overScrollReported = false;

    public CustomizeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnOverScrollListener(OnOverScrollListener listener) {
        this.overScrollListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The reset happens on ACTION_DOWN only, so pulls within one gesture add up, and
            // downward moves in between never subtract.
            overScrollDistance = 0;
            overScrollReported = false;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                                int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // A positive delta past the range is a finger moving up at the bottom of the content.
        if (isTouchEvent && deltaY > 0 && scrollY + deltaY > scrollRangeY) {
            overScrollDistance += deltaY;
            // Integer division: on a 1000 px tall view the pull must pass 100 px, and on a view
            // under 10 px tall any pull counts.
            if (!overScrollReported && overScrollDistance > getHeight() / 10 && overScrollListener != null) {
                overScrollReported = true;
                overScrollListener.onOverScroll();
            }
        }
        // The scroll view's own overscroll handling runs either way; the listener does not change
        // the scroll.
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    public interface OnOverScrollListener {
        void onOverScroll();
    }
}
