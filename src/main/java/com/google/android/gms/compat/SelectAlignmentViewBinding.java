/*
 * Wraps an already inflated RadioGroup without looking anything up, so callers read the alignment
 * as the checked child's index.
 */
package com.google.android.gms.compat;

import android.widget.RadioGroup;

/**
 * Binding of layout/select_alignment_view.xml, the alignment choice of TimeViewActivity: the
 * RadioGroup, whose children are the alignments in the order of their values (0 centre, 1 left).
 */
public final class SelectAlignmentViewBinding {
    public final RadioGroup radioGroup;

    public SelectAlignmentViewBinding(RadioGroup root) {
        this.radioGroup = root;
    }
}
