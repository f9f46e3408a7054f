/*
 * Groups the time style screen's views in final fields for TimeViewActivity, which reads them
 * through getBinding(). AlignmentDialogOkListener is one such reader: it writes the chosen
 * alignment into alignmentItem and timePreview.
 */
package com.google.android.gms.compat;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selsalor.notification.lockscreen.customview.SettingsItem5;
import com.selsalor.notification.lockscreen.customview.SettingsItem6;
import com.selsalor.notification.lockscreen.view.TimeView;
import com.selsalor.notification.lockscreen.widget.CustomTextView;

/**
 * Views of layout/activity_time_view.xml (TimeViewActivity), in the order of their ids: the root,
 * alignment, btn_apply, first_line_font, first_line_format, second_line_font, second_line_format,
 * time_color, the TimeView preview, the toolbar.
 */
public final class ActivityTimeViewBinding {
    public final ConstraintLayout root;
    /**
     * AlignmentDialogOkListener sets this row's content text to the name of the chosen alignment.
     */
    public final SettingsItem5 alignmentItem;
    public final CustomTextView applyButton;
    public final SettingsItem5 firstLineFontItem;
    public final SettingsItem5 firstLineFormatItem;
    public final SettingsItem5 secondLineFontItem;
    public final SettingsItem5 secondLineFormatItem;
    public final SettingsItem6 timeColorItem;
    /**
     * AlignmentDialogOkListener writes this view's alignment field and then calls invalidate, so
     * the preview redraws with the new value.
     */
    public final TimeView timePreview;
    public final ToolbarLayoutBinding toolbar;

    /**
     * Four SettingsItem5 parameters come in a row, so swapping two of them compiles and shows up
     * only as mislabelled rows; the order must match this list.
     */
    public ActivityTimeViewBinding(ConstraintLayout root, SettingsItem5 alignmentItem, CustomTextView applyButton,
              SettingsItem5 firstLineFontItem, SettingsItem5 firstLineFormatItem, SettingsItem5 secondLineFontItem,
              SettingsItem5 secondLineFormatItem, SettingsItem6 timeColorItem, TimeView timePreview, ToolbarLayoutBinding toolbar) {
        this.root = root;
        this.alignmentItem = alignmentItem;
        this.applyButton = applyButton;
        this.firstLineFontItem = firstLineFontItem;
        this.firstLineFormatItem = firstLineFormatItem;
        this.secondLineFontItem = secondLineFontItem;
        this.secondLineFormatItem = secondLineFormatItem;
        this.timeColorItem = timeColorItem;
        this.timePreview = timePreview;
        this.toolbar = toolbar;
    }
}
