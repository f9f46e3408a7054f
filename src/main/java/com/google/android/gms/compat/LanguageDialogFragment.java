/*
 * Shows a platform AlertDialog with the language entries as a tap-to-pick list and a cancel
 * button. The listener field is read only when an entry is tapped, so it can be set after the
 * fragment is created. With no listener, picking an entry just closes the dialog. Cancel closes it
 * without any call.
 */
package com.google.android.gms.compat;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.selsalor.notification.lockscreen.R;

/**
 * The language picker: lists the languages of R.array.language_entries (in the order of
 * MyApplication.supportedLocales) and tells the listener the index of the one chosen.
 */
public class LanguageDialogFragment extends DialogFragment {
    public DialogInterface.OnClickListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.language_dialog_title)
                .setItems(R.array.language_entries, (dialog, which) -> {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    }
                })
                .setNegativeButton(R.string.sheet_cancel, (dialog, which) -> dialog.dismiss())
                .create();
    }
}
