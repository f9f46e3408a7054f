/*
 * Holds the password field whose show/hide state is toggled and redraws that field's drawable
 * state when asked.
 */
package com.google.android.gms.compat;

import android.widget.EditText;

/**
 * The show/hide toggle of a password field (ViewClickHandler case 0 swaps the field's
 * transformation): editText is the field, and refreshIconState redraws the field's state-dependent
 * icons after a swap.
 */
public final class PasswordToggle {
    public EditText editText;

    public void refreshIconState() {
        // A call made before editText is set does nothing.
        if (editText != null) {
            editText.refreshDrawableState();
        }
    }
}
