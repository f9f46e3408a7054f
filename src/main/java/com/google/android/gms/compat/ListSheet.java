/*
 * Turns Builder.items into an AlertDialog list, colours each label with its Item's colour through
 * a span, and shows the dialog at once. The listener is read when a row is tapped, after the
 * dialog has been dismissed. Cancel only dismisses. show() returns the dialog so the caller can
 * close it from outside.
 */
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
public final class ListSheet {

    /** Builds and shows a sheet: set the items and the listener, then call show(). */
    public static final class Builder {
        public final Context context;
        public List<Item> items = new ArrayList<>();
        public DialogInterface.OnClickListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public final AlertDialog show() {
            // One label per item in list order, so the index the listener gets is the item's
            // position in items; an empty list gives a dialog with only the cancel button.
            CharSequence[] labels = new CharSequence[items.size()];
            for (int i = 0; i < labels.length; i++) {
                Item item = items.get(i);
                SpannableString label = new SpannableString(item.label);
                // The span covers the whole label, from 0 to its length; EXCLUSIVE_EXCLUSIVE means
                // text inserted at either edge would not take the colour.
                label.setSpan(new ForegroundColorSpan(item.color), 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                labels[i] = label;
            }
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setItems(labels, (sheet, which) -> {
                        sheet.dismiss();
                        if (listener != null) {
                            listener.onClick(sheet, which);
                        }
                    })
                    .setNegativeButton(R.string.sheet_cancel, (sheet, which) -> sheet.dismiss())
                    .create();
            dialog.show();
            return dialog;
        }
    }

    /** One row of the sheet: its label and the colour the label is drawn in. */
    public static final class Item {
        /** The colour of an ordinary row. */
        public static final int DEFAULT_COLOR = 0xFF037BFF;

        public final String label;
        public final int color;

        public Item(String label, int color) {
            this.label = label;
            this.color = color;
        }
    }
}
