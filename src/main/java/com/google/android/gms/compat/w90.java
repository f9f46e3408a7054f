package com.google.android.gms.compat;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selsalor.notification.lockscreen.R;
import com.selsalor.notification.lockscreen.activity.OthersSettingsActivity;

/**
 * Click listener of OthersSettingsActivity with a case number.
 * 0: the edit_carrier row asks for the carrier name shown in the lock screen's status bar.
 * 1: the toolbar's back label.
 */
public final class w90 implements View.OnClickListener {
    public final OthersSettingsActivity activity;
    public final int type;

    public w90(OthersSettingsActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                editText(activity, activity.binding.j, R.string.setting_edit_carrier, "db_edit_carrier_name", "update_carrier_name");
                return;
            case 1:
                activity.onBackPressed();
                return;
        }
    }

    /**
     * Asks for a text in an edit dialog over the row's current text; OK keeps it under key, shows it
     * in the row and sends action so the lock screen reloads it.
     */
    public static void editText(OthersSettingsActivity activity, TextView row, int title, String key, String action) {
        EditText editText = (EditText) activity.getLayoutInflater().inflate(R.layout.edit_text_border_around, null);
        editText.setText(row.getText());
        editText.setSelection(editText.getText().length());
        vv.a builder = new vv.a(activity);
        builder.c = activity.getString(title);
        builder.f = editText;
        builder.d = activity.getString(R.string.ios_default_ok_text);
        builder.g = (dialog, which) -> {
            String text = editText.getText().toString();
            lh.e(activity.pref, key, text);
            row.setText(text);
            uv0.s(action, activity);
        };
        builder.e = activity.getString(R.string.ios_cancel_text);
        builder.h = NoOpDialogClickListener.INSTANCE;
        builder.a();
    }
}
