/*
 * Holds two Android resource ids as compile-time int constants.
 */
package com.google.android.gms.compat;

public final class IsbResourceIds {
   public static final int isb_indicator_rounded_corners = 2131230997;
   public static final int isb_indicator_square_corners = 2131230998;
}
