/*
 * Has no behaviour of its own; its only constructor hands the context and attributes to
 * CustomTextView, as layout inflation needs.
 */
package com.selsalor.notification.lockscreen.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Text of the lock-screen panel (status bar, passcode pad) in the app's SF faces, chosen as in
 * CustomTextView.
 */
public class TextViewCustomFont extends CustomTextView {
    public TextViewCustomFont(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
