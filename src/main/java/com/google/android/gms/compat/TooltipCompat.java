/*
 * Sets or clears a view's tooltip text, with the platform method on API 26 and later and a
 * TooltipHandler-based fallback before that.
 */
package com.google.android.gms.compat;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;

public final class TooltipCompat {
    public static void setTooltip(View view, CharSequence charSequence) {
        if (Build.VERSION.SDK_INT >= 26) {
            Api26Impl.applyTooltipText(view, charSequence);
        } else {
            // A pending handler anchored to this view is cleared first, whether the new text is
            // empty or not.
            TooltipHandler pending = TooltipHandler.pendingHandler;
            if (pending != null && pending.anchor == view) {
                TooltipHandler.setPendingHandler(null);
            }
            // Empty or null text hides an active tooltip on this view and removes the long-click
            // and hover listeners.
            if (TextUtils.isEmpty(charSequence)) {
                TooltipHandler active = TooltipHandler.activeHandler;
                if (active != null && active.anchor == view) {
                    active.hide();
                }
                view.setOnLongClickListener(null);
                view.setLongClickable(false);
                view.setOnHoverListener(null);
            } else {
                // Non-empty text creates a TooltipHandler for the view, and this method keeps no
                // reference to it.
                new TooltipHandler(view, charSequence);
            }
        }
    }

    /**
     * Reached only when SDK_INT >= 26, the level where View.setTooltipText exists.
     */
    public static final class Api26Impl {
        public static void applyTooltipText(View view, CharSequence charSequence) {
            view.setTooltipText(charSequence);
        }
    }
}
