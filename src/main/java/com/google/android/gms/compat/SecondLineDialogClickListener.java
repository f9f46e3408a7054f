/*
 * OK handler for TimeViewActivity's two second-line dialogs. Each constructor fixes kind and pairs
 * it with the payload that branch casts: EditText for kind 0, SelectFontViewBinding for kind 1.
 * That pairing is why the casts in onClick always match. Kind 0 copies the typed pattern into the
 * activity and its preview, and reloads the stored pattern on failure. Kind 1 turns the checked
 * radio button's position into the font number and redraws the preview.
 */
package com.google.android.gms.compat;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.selsalor.notification.lockscreen.R;
import com.selsalor.notification.lockscreen.activity.TimeViewActivity;

// kind 0: second-line format input, any other kind: font style selection
public final class SecondLineDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final TimeViewActivity activity;
    /**
     * Typed as Object because the two kinds carry different views; only the constructors set it.
     */
    public final Object payload;
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0: {
                EditText editText = (EditText) this.payload;
                // Any exception while applying the format is shown as a toast, using its message
                // when it has one, and the stored format is put back.
                try {
                    // The field is set before the views are updated, so if a later step throws, it
                    // holds the rejected text until the catch reloads it.
                    activity.secondLineFormat = editText.getText().toString();
                    activity.getBinding().secondLineFormatItem.setItemContent(activity.secondLineFormat);
                    // The preview always gets both lines together; the first-line format is passed
                    // on unchanged.
                    activity.getBinding().timePreview.setFormats(activity.firstLineFormat, activity.secondLineFormat);
                } catch (Exception e) {
                    if (!TextUtils.isEmpty(e.getMessage())) {
                        Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(activity, R.string.invalid_format, Toast.LENGTH_LONG).show();
                    }
                    // Falls back to the stored preference, or to the given default pattern when
                    // nothing is stored.
                    activity.secondLineFormat = PreferenceValues.getString(activity.getPref(), "second_line_format", "EEEE',' MMMM d");
                    activity.getBinding().secondLineFormatItem.setItemContent(activity.secondLineFormat);
                }
                return;
            }
            default: {
                SelectFontViewBinding binding = (SelectFontViewBinding) this.payload;
                // With nothing checked the id is -1, findViewById finds no view and indexOfChild
                // returns -1, so the style falls back to 0.
                int checkedRadioButtonId = binding.radioGroup.getCheckedRadioButtonId();
                View view = binding.radioGroup.findViewById(checkedRadioButtonId);
                // The style number is the checked button's position in the group, so reordering
                // the buttons renumbers the styles.
                if ((activity.secondLineFont = binding.radioGroup.indexOfChild(view)) == -1) {
                    activity.secondLineFont = 0;
                }
                activity.getBinding().secondLineFontItem.setItemContent(activity.getString(R.string.font_style) + " " + activity.secondLineFont);
                activity.getBinding().timePreview.applySecondLineFont(activity.secondLineFont);
                // invalidate asks for a redraw, so the new font shows at once.
                activity.getBinding().timePreview.invalidate();
                return;
            }
        }
    }
    public SecondLineDialogClickListener(SelectFontViewBinding binding, TimeViewActivity activity) {
        this.kind = 1;
        this.activity = activity;
        this.payload = binding;
    }
    public SecondLineDialogClickListener(TimeViewActivity activity, EditText editText) {
        this.kind = 0;
        this.activity = activity;
        this.payload = editText;
    }
}
