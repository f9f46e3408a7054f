package com.google.android.gms.compat;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.selsalor.notification.lockscreen.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's list sheet: a dialog that offers one row per item and a cancel button. Choosing a row
 * closes the sheet and tells the listener the row's index (0 for the first item).
 */
public final class xv {

    /** Builds and shows a sheet: set the items in d and the listener in e, then call a(). */
    public static final class a {
        public final Context c;
        public List<b> d = new ArrayList<>();
        public DialogInterface.OnClickListener e;

        public a(Context context) {
            this.c = context;
        }

        public final AlertDialog a() {
            CharSequence[] labels = new CharSequence[d.size()];
            for (int i = 0; i < labels.length; i++) {
                b item = d.get(i);
                SpannableString label = new SpannableString(item.a);
                label.setSpan(new ForegroundColorSpan(item.b), 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                labels[i] = label;
            }
            AlertDialog dialog = new AlertDialog.Builder(c)
                    .setItems(labels, (sheet, which) -> {
                        sheet.dismiss();
                        if (e != null) {
                            e.onClick(sheet, which);
                        }
                    })
                    .setNegativeButton(R.string.sheet_cancel, (sheet, which) -> sheet.dismiss())
                    .create();
            dialog.show();
            return dialog;
        }
    }

    /** One row of the sheet: its label and the colour the label is drawn in. */
    public static final class b {
        /** The colour of an ordinary row. */
        public static final int c = 0xFF037BFF;

        public final String a;
        public final int b;

        public b(String label, int color) {
            this.a = label;
            this.b = color;
        }
    }
}
