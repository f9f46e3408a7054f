/*
 * onTouchEvent hands the press to PressScaleAnimator on ACTION_DOWN and the release on ACTION_UP
 * or ACTION_CANCEL. It then lets the image view handle the event as usual, so clicks still work.
 * With no animator set, or while the view is disabled, touches skip the animation.
 */
package com.selsalor.notification.lockscreen.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.gms.compat.PressScaleAnimator;

/**
 * Image button of the lock screen (camera, flash, music keys) that plays the shared press
 * animation while it is touched.
 */
public class ImageViewClickAnimation extends AppCompatImageView {
    public PressScaleAnimator customAnimator;

    public ImageViewClickAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCustomAnimator(PressScaleAnimator animator) {
        this.customAnimator = animator;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (customAnimator != null && isEnabled()) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    customAnimator.press(this);
                    break;
                case MotionEvent.ACTION_UP:
                // CANCEL is handled too, so a press that a parent takes over still gets its
                // release.
                case MotionEvent.ACTION_CANCEL:
                    customAnimator.release(this);
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(event);
    }
}
