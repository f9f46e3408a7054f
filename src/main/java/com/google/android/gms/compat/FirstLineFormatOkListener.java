/*
 * Applies the typed time pattern for the first line and falls back to the saved pattern when it
 * fails. The second-line pattern is passed along unchanged.
 */
package com.google.android.gms.compat;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.selsalor.notification.lockscreen.R;
import com.selsalor.notification.lockscreen.activity.TimeViewActivity;

/**
 * OK of TimeViewActivity's first-line format dialog, the twin of SecondLineDialogClickListener's
 * kind 0: the pattern goes to the row and the preview. A pattern that does not parse is reported
 * and replaced by the stored one, or by the default "HH':'mm" when none is stored.
 */
public final class FirstLineFormatOkListener implements DialogInterface.OnClickListener {
    public final TimeViewActivity activity;
    public final EditText editText;

    public FirstLineFormatOkListener(TimeViewActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            // The field is assigned before the preview is told. If setFormats throws, the field
            // already holds the bad pattern, which is why the catch assigns it again.
            activity.firstLineFormat = editText.getText().toString();
            activity.getBinding().firstLineFormatItem.setItemContent(activity.firstLineFormat);
            // Any exception from the lines above lands in the catch, and setFormats is where a
            // pattern is applied.
            activity.getBinding().timePreview.setFormats(activity.firstLineFormat, activity.secondLineFormat);
        } catch (Exception e) {
            // The exception's own message is shown when it has one. An empty or null message falls
            // back to the invalid_format string.
            if (!TextUtils.isEmpty(e.getMessage())) {
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(activity, R.string.invalid_format, Toast.LENGTH_LONG).show();
            }
            // The stored pattern replaces the rejected one, and the row is set back to show it.
            activity.firstLineFormat = PreferenceValues.getString(activity.getPref(), "first_line_format", "HH':'mm");
            activity.getBinding().firstLineFormatItem.setItemContent(activity.firstLineFormat);
        }
    }
}
