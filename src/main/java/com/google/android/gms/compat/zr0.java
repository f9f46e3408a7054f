package com.google.android.gms.compat;

import android.content.DialogInterface;

/**
 * Cancel buttons of the second-line dialogs of TimeViewActivity (d: format, e: font): nothing to
 * undo, since nothing is kept before OK.
 */
public final class zr0 implements DialogInterface.OnClickListener {
    public static final zr0 d = new zr0();
    public static final zr0 e = new zr0();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
