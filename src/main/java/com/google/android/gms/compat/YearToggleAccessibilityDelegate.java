/*
 * Sets the accessibility hint of the date picker's toggle control. The hint follows the view held
 * in e0, offering year selection while it is visible and day selection otherwise.
 */
package com.google.android.gms.compat;

import android.view.View;

public final class YearToggleAccessibilityDelegate extends AccessibilityDelegateWrapper {
    public final com.google.android.material.datepicker.c materialCalendar;

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, NodeInfoWrapper sVar) {
        String stringDescription;
        // The wrapped delegate fills in the node first, so the hint set below overrides any hint
        // it set.
        originalDelegate.onInitializeAccessibilityNodeInfo(view, sVar.info);
        // A visibility of 0 is View.VISIBLE; GONE or INVISIBLE both choose the day-selection text.
        if (materialCalendar.e0.getVisibility() == 0) {
            stringDescription = materialCalendar.s(StringIds.mtrl_picker_toggle_to_year_selection);
        } else {
            stringDescription = materialCalendar.s(StringIds.mtrl_picker_toggle_to_day_selection);
        }
        sVar.setHint(stringDescription);
    }

    public YearToggleAccessibilityDelegate(com.google.android.material.datepicker.c cVar) {
        this.materialCalendar = cVar;
    }
}
