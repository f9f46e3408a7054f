/*
 * The three setters and toggle all go through setState, which stores checked and moves
 * thumbPosition either at once or over a 200 ms ValueAnimator. onDraw paints the track colour from
 * checked and the thumb from thumbPosition. Only performClick, reached by a tap, toggles with
 * animation and then calls the listener. setPreventTouch makes performClick return false and
 * change nothing.
 */
package com.selsalor.notification.lockscreen.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.selsalor.notification.lockscreen.R;

/**
 * An on/off switch: a rounded track with a round thumb, the thumb at the right and the track in the
 * "on" colour while checked. A tap toggles it (unless touch is prevented) and tells the listener;
 * setting the state from code never calls the listener.
 */
public class SwitchButton extends View {

    public interface OnStateChangedListener {
        void onChecked(SwitchButton view);

        void onUnchecked(SwitchButton view);
    }

    /** The switch's one state: true when on. */
    public boolean checked;

    private boolean preventTouch;
    private OnStateChangedListener onStateChangedListener;

    /** Thumb position from 0 (off, left) to 1 (on, right). */
    private float thumbPosition;
    private ValueAnimator thumbAnimator;

    private final int onColor;
    private final int offColor;
    private final int thumbColor;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF trackRect = new RectF();

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        onColor = ContextCompat.getColor(context, R.color.switch_button_on_color);
        offColor = ContextCompat.getColor(context, R.color.switch_button_off_color);
        thumbColor = ContextCompat.getColor(context, R.color.switch_button_thumb_color);
        setClickable(true);
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        onStateChangedListener = listener;
    }

    /**
     * setOpened, setChecked and setCheckedState do the same: set without animation and without
     * telling the listener.
     */
    public void setOpened(boolean opened) {
        setState(opened, false);
    }

    public void setChecked(boolean checked) {
        setState(checked, false);
    }

    public void setCheckedState(boolean checked) {
        setState(checked, false);
    }

    /** Flips the state, moving the thumb over a short animation when animate is true. */
    public void toggle(boolean animate) {
        setState(!checked, animate);
    }

    /** The state, as the music screen reads it. */
    public boolean isOpened() {
        return checked;
    }

    /** The same as toggle, as the music screen calls it. */
    public void toggleSwitch(boolean animate) {
        toggle(animate);
    }

    /** While true, taps change nothing. */
    public void setPreventTouch(boolean preventTouch) {
        this.preventTouch = preventTouch;
    }

    @Override
    public boolean performClick() {
        // Returns before super.performClick, so no click sound or OnClickListener runs either.
        if (preventTouch) {
            return false;
        }
        // The state changes before the listener runs, so onChecked or onUnchecked sees the new
        // checked value.
        toggle(true);
        if (onStateChangedListener != null) {
            if (checked) {
                onStateChangedListener.onChecked(this);
            } else {
                onStateChangedListener.onUnchecked(this);
            }
        }
        return super.performClick();
    }

    private void setState(boolean newState, boolean animate) {
        checked = newState;
        float target = newState ? 1f : 0f;
        // A running animation is cancelled first, so two animators never write thumbPosition at
        // once; the new one starts where the thumb stopped, so a second tap at 0.4 animates from
        // 0.4 back to 0.
        if (thumbAnimator != null) {
            thumbAnimator.cancel();
            thumbAnimator = null;
        }
        if (animate) {
            thumbAnimator = ValueAnimator.ofFloat(thumbPosition, target);
            thumbAnimator.setDuration(200);
            thumbAnimator.addUpdateListener(animation -> {
                thumbPosition = (float) animation.getAnimatedValue();
                invalidate();
            });
            thumbAnimator.start();
        } else {
            thumbPosition = target;
            // Without animation one redraw is enough, since the thumb is already at its end.
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // 51 by 31 dp is the wanted size, which resolveSize uses unless the parent's spec limits
        // it; on density 3 that is 153 by 93 px.
        int width = resolveSize((int) (51 * density), widthMeasureSpec);
        int height = resolveSize((int) (31 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float height = bottom - top;
        // Nothing is drawn when the padding leaves no room.
        if (right <= left || height <= 0) {
            return;
        }
        // A corner radius of half the height makes both ends of the track half circles.
        float radius = height / 2f;
        trackRect.set(left, top, right, bottom);
        // The track colour follows checked, not thumbPosition, so it switches at the start of an
        // animated toggle.
        paint.setColor(checked ? onColor : offColor);
        canvas.drawRoundRect(trackRect, radius, radius, paint);

        // The thumb sits 8% of the height inside the track: for a height of 93 px the inset is
        // about 7.4 px and the thumb radius about 39.1 px.
        float inset = height * 0.08f;
        float thumbRadius = radius - inset;
        float startX = left + radius;
        float endX = right - radius;
        // The centre runs between the two end arcs' centres: with left 0, right 153 and radius
        // 46.5 it goes from 46.5 to 106.5, and position 0.5 gives 76.5.
        float thumbX = startX + (endX - startX) * thumbPosition;
        paint.setColor(thumbColor);
        canvas.drawCircle(thumbX, top + radius, thumbRadius, paint);
    }
}
