/*
 * A cancel button handler that does nothing when pressed.
 */
package com.google.android.gms.compat;

import android.content.DialogInterface;

/**
 * Cancel button of a TimeViewActivity dialog: nothing to undo, since nothing is kept before OK.
 */
public final class FirstLineFontCancelListener implements DialogInterface.OnClickListener {
    /**
     * One shared instance is enough because the listener holds no state.
     */
    public static final FirstLineFontCancelListener INSTANCE = new FirstLineFontCancelListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
