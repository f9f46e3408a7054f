package com.google.android.gms.compat;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * The app's rating dialog (RattingActivity, NoneActivity): a title, a text, a rate button and a
 * later button.
 */
public final class jf0 {

    /**
     * Fill the fields, then a() builds and shows the dialog: c title, d text, e/g the rate button's
     * text and listener, f/h the later button's, i told when the dialog goes away by any path.
     */
    public static final class a {
        public final Context context;
        public String c;
        public String d;
        public String e;
        public String f;
        public DialogInterface.OnClickListener g;
        public DialogInterface.OnClickListener h;
        public DialogInterface.OnDismissListener i;

        public a(Context context) {
            this.context = context;
        }

        public final AlertDialog a() {
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setTitle(c)
                    .setMessage(d)
                    .setPositiveButton(e, g)
                    .setNegativeButton(f, h)
                    .setOnDismissListener(i)
                    .create();
            dialog.show();
            return dialog;
        }
    }
}
