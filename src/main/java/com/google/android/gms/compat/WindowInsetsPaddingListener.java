/*
 * On each inset dispatch, pads the stored view's top by the top inset plus a fixed base, and sets
 * its height to heightOffset plus that inset when heightOffset is not negative; the insets are
 * returned unconsumed.
 */
package com.google.android.gms.compat;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

public final class WindowInsetsPaddingListener implements WindowInsetsListener {
    public final int heightOffset;
    public final View view;
    public final int paddingTop;

    public WindowInsetsPaddingListener(int heightOffset, View view, int paddingTop) {
        this.heightOffset = heightOffset;
        this.view = view;
        this.paddingTop = paddingTop;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        int topInset = windowInsetsCompat.getInsets(7).top;
        // A negative heightOffset leaves the height alone; e.g. 56 with a 24 px top inset gives a
        // height of 80.
        if (heightOffset >= 0) {
            this.view.getLayoutParams().height = heightOffset + topInset;
            this.view.setLayoutParams(this.view.getLayoutParams());
        }
        // The padding starts from the paddingTop given at construction, so repeated dispatches
        // replace the top padding instead of adding to it.
        this.view.setPadding(this.view.getPaddingLeft(), topInset + paddingTop, this.view.getPaddingRight(), this.view.getPaddingBottom());
        return windowInsetsCompat;
    }
}
