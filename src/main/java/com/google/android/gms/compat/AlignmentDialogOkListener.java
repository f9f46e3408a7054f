/*
 * Reads the alignment dialog's radio group when OK is pressed and pushes the result to three
 * places on TimeViewActivity: its alignment field, the alignment row's text and the TimeView
 * preview.
 */
package com.google.android.gms.compat;

import android.content.DialogInterface;
import android.widget.RadioGroup;

import com.selsalor.notification.lockscreen.activity.TimeViewActivity;

/**
 * OK of TimeViewActivity's alignment dialog: the alignment is the checked button's position in
 * the group (0 centre, 1 left), 0 when none is checked; the preview draws it at once.
 */
public final class AlignmentDialogOkListener implements DialogInterface.OnClickListener {
    public final SelectAlignmentViewBinding binding;
    public final TimeViewActivity activity;

    public AlignmentDialogOkListener(SelectAlignmentViewBinding binding, TimeViewActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        RadioGroup group = binding.radioGroup;
        // With nothing checked, getCheckedRadioButtonId gives -1, findViewById finds no view and
        // indexOfChild returns -1. For example, checking the second button gives 1.
        int alignment = group.indexOfChild(group.findViewById(group.getCheckedRadioButtonId()));
        if (alignment == -1) {
            alignment = 0;
        }
        activity.alignment = alignment;
        activity.getBinding().alignmentItem.setItemContent(activity.getAlignmentName(alignment));
        activity.getBinding().timePreview.alignment = alignment;
        // Without invalidate, the new field value would appear only at the next redraw that the
        // view gets for some other reason.
        activity.getBinding().timePreview.invalidate();
    }
}
