package com.google.android.gms.compat;

import android.util.TypedValue;

import com.selsalor.notification.lockscreen.widget.ConstraintItemGroup;

/**
 * Runnable posted with a target and a case number.
 * 3: ConstraintItemGroup below API 23 (where a ConstraintLayout draws no foreground): gives the row
 * the theme's selectable-item background as its touch feedback.
 */
public final class os0 implements Runnable {
    public final Object target;
    public final int type;

    public os0(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void run() {
        switch (type) {
            case 3:
                ConstraintItemGroup group = (ConstraintItemGroup) target;
                TypedValue value = new TypedValue();
                if (group.context.getTheme().resolveAttribute(
                        android.R.attr.selectableItemBackground, value, true)) {
                    group.setBackgroundResource(value.resourceId);
                }
                break;
        }
    }
}
