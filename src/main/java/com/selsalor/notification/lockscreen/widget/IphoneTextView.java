/*
 * Adds no behaviour of its own: the two-argument constructor passes straight to CustomTextView, so
 * layout inflation works.
 */
package com.selsalor.notification.lockscreen.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Title text of the passcode pad in the app's SF faces, chosen as in CustomTextView.
 */
public class IphoneTextView extends CustomTextView {
    public IphoneTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
