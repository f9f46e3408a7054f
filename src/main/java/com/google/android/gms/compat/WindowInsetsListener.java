/*
 * Callback that receives a view and its window insets and returns a WindowInsetsCompat result.
 */
package com.google.android.gms.compat;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

public interface WindowInsetsListener {
    WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets);
}
