package com.google.android.gms.compat;

import android.view.View;

/**
 * Called with a view and its insets. Returns the insets wrapper to use.
 */
public interface WindowInsetsListener {
    WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper insets);
}
