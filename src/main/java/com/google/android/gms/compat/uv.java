package com.google.android.gms.compat;

import android.content.DialogInterface;
import android.view.View;

/**
 * Click handler for the negative button of the dialog held by the builder.
 */
public final class uv implements View.OnClickListener {
    public final vv.a c;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        vv.a builder = this.c;
        DialogInterface.OnClickListener onClickListener = builder.h;
        if (onClickListener != null) {
            // -2 is the negative button
            onClickListener.onClick(builder.b, -2);
        }
        // Dismisses the dialog whether or not a listener is set, and only after the listener has
        // run.
        this.c.b.dismiss();
    }

    public uv(vv.a builder) {
        this.c = builder;
    }
}
