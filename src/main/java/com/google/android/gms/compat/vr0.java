package com.google.android.gms.compat;

import android.content.DialogInterface;
import android.widget.RadioGroup;

import com.selsalor.notification.lockscreen.activity.TimeViewActivity;

/**
 * OK of TimeViewActivity's alignment dialog: the alignment is the checked button's position in
 * the group (0 centre, 1 left), 0 when none is checked; the preview draws it at once.
 */
public final class vr0 implements DialogInterface.OnClickListener {
    public final jk0 binding;
    public final TimeViewActivity activity;

    public vr0(jk0 binding, TimeViewActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        RadioGroup group = binding.a;
        int alignment = group.indexOfChild(group.findViewById(group.getCheckedRadioButtonId()));
        if (alignment == -1) {
            alignment = 0;
        }
        activity.alignment = alignment;
        activity.getBinding().b.setItemContent(activity.getAlignmentName(alignment));
        activity.getBinding().i.alignment = alignment;
        activity.getBinding().i.invalidate();
    }
}
