package com.google.android.gms.compat;

import android.content.DialogInterface;

/**
 * Cancel button of a TimeViewActivity dialog: nothing to undo, since nothing is kept before OK.
 */
public final class yr0 implements DialogInterface.OnClickListener {
    public static final yr0 c = new yr0();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
