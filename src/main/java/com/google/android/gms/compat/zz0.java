/*
 * Declares a public interface with no members, with lint's unknown-nullness check suppressed.
 */
package com.google.android.gms.compat;

import android.annotation.SuppressLint;

@SuppressLint("UnknownNullness")
public interface zz0 {
}
