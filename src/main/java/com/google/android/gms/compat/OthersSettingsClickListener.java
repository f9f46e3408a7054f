/*
 * A click listener for the other-settings screen that branches on type. Case 0 opens a text dialog
 * that edits the carrier-name row, and case 1 acts as a back press; other values do nothing.
 * editText is the shared dialog routine. It inflates a bordered field filled with the row's text,
 * wires OK to save, redisplay and broadcast the new value, and gives cancel the no-op listener.
 */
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
public final class OthersSettingsClickListener implements View.OnClickListener {
    public final OthersSettingsActivity activity;
    public final int type;

    public OthersSettingsClickListener(OthersSettingsActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                // The row's TextView is passed in so that the dialog can fill its field from the
                // row and write the saved value back to it.
                editText(activity, activity.binding.tvContent, R.string.setting_edit_carrier, "db_edit_carrier_name", "update_carrier_name");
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
        // The cursor is put after the last character, so the user can extend or delete the
        // existing name without first tapping to the end.
        editText.setSelection(editText.getText().length());
        IosAlertDialog.Builder builder = new IosAlertDialog.Builder(activity);
        builder.title = activity.getString(title);
        builder.contentView = editText;
        builder.positiveText = activity.getString(R.string.ios_default_ok_text);
        builder.positiveListener = (dialog, which) -> {
            // The text is read when OK is pressed, not when the dialog opens. An empty field is
            // stored as an empty string; the key is not removed.
            String text = editText.getText().toString();
            PreferenceValues.putString(activity.pref, key, text);
            row.setText(text);
            // The broadcast is sent only after the preference write and the row update, so it
            // follows the save.
            LockScreenUtils.sendActionBroadcast(action, activity);
        };
        builder.negativeText = activity.getString(R.string.ios_cancel_text);
        builder.negativeListener = NoOpDialogClickListener.INSTANCE;
        builder.show();
    }
}
