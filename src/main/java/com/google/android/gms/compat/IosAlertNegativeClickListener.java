/*
 * Handles the negative button that IosAlertDialog.Builder.show() sets up. A tap passes
 * BUTTON_NEGATIVE (-2) to the builder's negativeListener. The listener and dialog are read from
 * the builder at click time, so they reflect the latest show().
 */
package com.google.android.gms.compat;

import android.content.DialogInterface;
import android.view.View;

/**
 * Click handler for the negative button of the dialog held by the builder.
 */
public final class IosAlertNegativeClickListener implements View.OnClickListener {
    public final IosAlertDialog.Builder builder;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DialogInterface.OnClickListener negativeListener = builder.negativeListener;
        if (negativeListener != null) {
            negativeListener.onClick(builder.dialog, DialogInterface.BUTTON_NEGATIVE);
        }
        // Dismisses the dialog whether or not a listener is set, and only after the listener has
        // run.
        builder.dialog.dismiss();
    }

    public IosAlertNegativeClickListener(IosAlertDialog.Builder builder) {
        this.builder = builder;
    }
}
