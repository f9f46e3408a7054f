/*
 * A LinearLayoutManager whose smooth scrolls run through FastSmoothScroller; all other layout
 * behavior is inherited unchanged.
 */
package com.selsalor.notification.lockscreen.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.compat.FastSmoothScroller;

public class SpeedyLinearLayoutManager extends LinearLayoutManager {

    /**
     * This four-argument constructor is the one RecyclerView calls when the layout manager is
     * named in XML, so it must stay public and keep this signature.
     */
    public SpeedyLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Builds a FastSmoothScroller for the view's context and sets its target position before passing it
     * to startSmoothScroll.
     */
    @Override
    public final void smoothScrollToPosition(RecyclerView view, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller linearSmoothScroller = new FastSmoothScroller(this, view.getContext());
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }
}
