/*
 * Cancel handler shared by TimeViewActivity's second-line format and font dialogs; an AlertDialog
 * button closes its dialog by itself, so onClick stays empty and both instances act alike.
 */
package com.google.android.gms.compat;

import android.content.DialogInterface;

/**
 * Cancel buttons of the second-line dialogs of TimeViewActivity (FORMAT, FONT): nothing to
 * undo, since nothing is kept before OK.
 */
public final class SecondLineCancelListener implements DialogInterface.OnClickListener {
    public static final SecondLineCancelListener FORMAT = new SecondLineCancelListener();
    public static final SecondLineCancelListener FONT = new SecondLineCancelListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
