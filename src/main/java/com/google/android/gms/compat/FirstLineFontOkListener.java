/*
 * Reads the checked font from the dialog's RadioGroup, stores it on the activity, shows it on the
 * row and redraws the preview with it.
 */
package com.google.android.gms.compat;

import android.content.DialogInterface;
import android.widget.RadioGroup;

import com.selsalor.notification.lockscreen.R;
import com.selsalor.notification.lockscreen.activity.TimeViewActivity;

/**
 * OK of TimeViewActivity's first-line font dialog, the twin of SecondLineDialogClickListener's
 * font kind: the font is the checked button's position in the group, 0 when none is checked.
 */
public final class FirstLineFontOkListener implements DialogInterface.OnClickListener {
    public final SelectFontViewBinding binding;
    public final TimeViewActivity activity;

    public FirstLineFontOkListener(SelectFontViewBinding binding, TimeViewActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        RadioGroup group = binding.radioGroup;
        // The index is the checked button's position among all the group's children. With no
        // button checked, the id is -1, no child matches, and indexOfChild gives -1.
        int font = group.indexOfChild(group.findViewById(group.getCheckedRadioButtonId()));
        // For example, with the third button checked, font is 2 and the row reads the font_style
        // text followed by " 2". With none checked, it falls back to 0.
        if (font == -1) {
            font = 0;
        }
        activity.firstLineFont = font;
        activity.getBinding().firstLineFontItem.setItemContent(activity.getString(R.string.font_style) + " " + font);
        activity.getBinding().timePreview.applyFirstLineFont(font);
        // The preview is invalidated so it redraws in the new font.
        activity.getBinding().timePreview.invalidate();
    }
}
