/*
 * A builder with public fields around the AndroidX AlertDialog, used for a two-button rating
 * prompt. The caller sets the fields and calls show. show copies the fields into a new
 * AlertDialog.Builder, then creates, shows and returns the dialog.
 */
package com.google.android.gms.compat;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * The app's rating dialog (RattingActivity, NoneActivity): a title, a text, a rate button and a
 * later button.
 */
public final class RatingDialog {

    /**
     * Fill the fields, then show() builds and shows the dialog: title, message, rateText/rateListener the
     * rate button's text and listener, laterText/laterListener the later button's, dismissListener told
     * when the dialog goes away by any path.
     */
    public static final class Builder {
        public final Context context;
        public String title;
        public String message;
        public String rateText;
        public String laterText;
        public DialogInterface.OnClickListener rateListener;
        public DialogInterface.OnClickListener laterListener;
        public DialogInterface.OnDismissListener dismissListener;

        public Builder(Context context) {
            this.context = context;
        }

        public final AlertDialog show() {
            // Each show call builds a new dialog from the fields' current values, so a field
            // changed after show affects only later calls. A null button listener leaves that
            // button just closing the dialog.
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(rateText, rateListener)
                    .setNegativeButton(laterText, laterListener)
                    .setOnDismissListener(dismissListener)
                    .create();
            dialog.show();
            // The dialog is returned so that the caller can keep it and dismiss it later.
            return dialog;
        }
    }
}
