/*
 * Holds a single Android resource id as a compile-time int constant.
 */
package com.google.android.gms.compat;

public final class CommonResourceIds {
   public static final int common_google_play_services_unknown_issue = 2131755077;
}
