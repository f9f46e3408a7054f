/*
 * Holds a tint color list and a blend mode, each with a flag recording whether it was set.
 */
package com.google.android.gms.compat;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

public final class TintInfo {
   public boolean hasTintList;
   public boolean hasTintMode;
   public ColorStateList tintList;
   public PorterDuff.Mode tintMode;
}
