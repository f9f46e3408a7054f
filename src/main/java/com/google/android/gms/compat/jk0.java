package com.google.android.gms.compat;

import android.widget.RadioGroup;

/**
 * Binding of layout/select_alignment_view.xml, the alignment choice of TimeViewActivity: a the
 * RadioGroup, whose children are the alignments in the order of their values (0 centre, 1 left).
 */
public final class jk0 {
    public final RadioGroup a;

    public jk0(RadioGroup root) {
        this.a = root;
    }
}
