/*
 * ViewDragHelper drives the slide. Touches reach it through onInterceptTouchEvent and
 * onTouchEvent, DragCallback keeps the top child between 0 and the width of the child underneath,
 * and computeScroll keeps a settle animation going frame by frame. slideOffset and status are the
 * shared state. onLayout reapplies slideOffset after each layout, and slideTo is the one place
 * that fixes the final status and tells the Delegate.
 */
package com.selsalor.notification.lockscreen.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;

/**
 * A notification row that slides sideways to reveal its buttons. The first child lies underneath
 * (the buttons, at the end of the row), the last child on top (the notification); dragging the top
 * child towards the start opens the row by the width of the buttons, dragging it back closes it.
 */
public class BGASwipeItemLayout extends FrameLayout {
    public static final int STATUS_OPENED = 1;
    public static final int STATUS_MOVING = 2;
    public static final int STATUS_CLOSED = 3;

    /**
     * STATUS_MOVING lasts from a capture or close() until slideTo sets the final state.
     */
    public int status = STATUS_CLOSED;
    /** How far the top child is slid towards the start, in pixels (0 = closed). */
    public int slideOffset = 0;
    public Delegate delegate;
    private final ViewDragHelper dragHelper;

    public interface Delegate {
        void onStartOpen(BGASwipeItemLayout swipeItemLayout);

        void onOpened(BGASwipeItemLayout swipeItemLayout);

        void onClosed(BGASwipeItemLayout swipeItemLayout);
    }

    public BGASwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    private View topView() {
        // In a FrameLayout the last child is drawn on top, so it is the one that slides; an empty
        // row gives null.
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    private int openWidth() {
        // With fewer than two children there is nothing underneath, so the open width is 0 and the
        // row cannot be dragged.
        return getChildCount() > 1 ? getChildAt(0).getWidth() : 0;
    }

    /** Slides the row shut with an animation. */
    public void close() {
        View top = topView();
        // Without a child, or before layout, there is nothing to animate, so the offset and status
        // are set at once.
        if (top == null || !isLaidOut()) {
            slideTo(0);
            return;
        }
        status = STATUS_MOVING;
        // smoothSlideViewTo returns false when the child is already at 0; slideTo then finishes
        // the close, so status does not stay MOVING.
        if (dragHelper.smoothSlideViewTo(top, 0, top.getTop())) {
            postInvalidateOnAnimation();
        } else {
            slideTo(0);
        }
    }

    /** Places the top child at once, the given number of pixels towards the start. */
    public void slideTo(int offset) {
        View top = topView();
        slideOffset = offset;
        if (top != null) {
            // The move is the difference from the current left, so the child ends at -offset
            // wherever it was: left -30 with offset 120 moves it by -90.
            top.offsetLeftAndRight(-offset - top.getLeft());
        }
        int previousStatus = status;
        status = offset == 0 ? STATUS_CLOSED : STATUS_OPENED;
        // Only a real change of status reaches the delegate, so slideTo(0) on a row already CLOSED
        // reports nothing. After a drag or close() the previous status is MOVING, so the end state
        // is always reported.
        if (delegate != null && previousStatus != status) {
            if (status == STATUS_CLOSED) {
                delegate.onClosed(this);
            } else {
                delegate.onOpened(this);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View topChild = topView();
        // super.onLayout puts every child back at its resting place, so without this an open row
        // would snap shut on the next layout.
        if (topChild != null && slideOffset != 0) {
            topChild.offsetLeftAndRight(-slideOffset);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming, so the helper sees every move and
        // the release.
        return true;
    }

    @Override
    public void computeScroll() {
        // Each call moves the settle on by one frame; while more frames are needed, another one is
        // posted.
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    private final class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the top child can be captured, and only when there are buttons underneath.
            return child == topView() && openWidth() > 0;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return openWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Keeps left between -openWidth and 0: with buttons 200 px wide, a drag to -260 stops
            // at -200, and any move right of 0 stays at 0.
            return Math.max(-openWidth(), Math.min(0, left));
        }

        @Override
        public void onViewCaptured(View capturedChild, int activePointerId) {
            // A sideways drag of the row is the row's own: the list does not take it over.
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            // onStartOpen fires when a drag starts from the closed state, even if the row is then
            // released closed.
            if (status == STATUS_CLOSED && delegate != null) {
                delegate.onStartOpen(BGASwipeItemLayout.this);
            }
            status = STATUS_MOVING;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // After clamping, left is never above 0, so slideOffset stays between 0 and openWidth.
            slideOffset = -left;
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int width = openWidth();
            // Any leftward fling opens and any rightward fling closes. With no horizontal speed
            // the row opens only when more than half out: at width 200, offset 120 opens and
            // offset 90 closes.
            boolean open = xvel < 0 || (xvel == 0 && slideOffset > width / 2);
            dragHelper.settleCapturedViewAt(open ? -width : 0, releasedChild.getTop());
            postInvalidateOnAnimation();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state == ViewDragHelper.STATE_IDLE) {
                // When settling ends, slideTo(slideOffset) fixes the status from the final offset
                // and tells the delegate; the child is already in place, so it moves by 0.
                slideTo(slideOffset);
            }
        }
    }
}
