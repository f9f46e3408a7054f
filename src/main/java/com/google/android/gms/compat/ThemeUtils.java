/*
 * Reads colors and color state lists from the current theme for AppCompat widgets.
 * getThemeColorStateList prefers a list resolved from a color resource through AppCompatResources
 * and falls back to the TypedArray's own list. getDisabledThemeColor uses that list's
 * disabled-state color when the list is stateful; otherwise it scales the plain theme color's
 * alpha by the theme's disabledAlpha. Each lookup refills a shared one-element attribute array
 * before it queries the theme.
 */
package com.google.android.gms.compat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.R;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.ColorUtils;

public final class ThemeUtils {
   /**
    * One TypedValue per thread, created lazily by getDisabledThemeColor and reused on later calls.
    */
   public static final ThreadLocal<TypedValue> TYPED_VALUE_CACHE = new ThreadLocal<>();
   /**
    * A negated state attribute matches when that state is absent, so this set selects the disabled
    * appearance.
    */
   public static final int[] DISABLED_STATE_SET = new int[]{-android.R.attr.state_enabled};
   public static final int[] FOCUSED_STATE_SET = new int[]{android.R.attr.state_focused};
   public static final int[] PRESSED_STATE_SET = new int[]{android.R.attr.state_pressed};
   public static final int[] CHECKED_STATE_SET = new int[]{android.R.attr.state_checked};
   public static final int[] EMPTY_STATE_SET = new int[0];
   /**
    * Scratch array holding the single attribute a lookup requests; each lookup overwrites index 0
    * first.
    */
   public static final int[] TEMP_STATE_ARRAY = new int[1];

   /**
    * Logs an error but does not throw when the theme lacks windowActionBar, which is treated as a
    * sign of a non-AppCompat theme; the array is always recycled.
    */
   public static void checkAppCompatTheme(View view, Context context) {
      TypedArray array = context.obtainStyledAttributes(R.styleable.AppCompatTheme);

      try {
         boolean hasWindowActionBar = array.hasValue(R.styleable.AppCompatTheme_windowActionBar);
         if (!hasWindowActionBar) {
            StringBuilder message = new StringBuilder();
            message.append("View ");
            message.append(view.getClass());
            message.append(" is an AppCompat widget that can only be used with a Theme.AppCompat theme (or descendant).");
            Log.e("ThemeUtils", message.toString());
         }
      } finally {
         array.recycle();
      }

   }

   public static int getDisabledThemeColor(Context context, int attr) {
      ColorStateList list = getThemeColorStateList(context, attr);
      // Worked example for the fallback: color 0xFF336699 with disabledAlpha 0.5 gives alpha
      // round(255 × 0.5) = 128, so the result is 0x80336699.
      if (list != null && list.isStateful()) {
         return list.getColorForState(DISABLED_STATE_SET, list.getDefaultColor());
      } else {
         TypedValue cached = TYPED_VALUE_CACHE.get();
         TypedValue value = cached;
         if (cached == null) {
            value = new TypedValue();
            TYPED_VALUE_CACHE.set(value);
         }

         context.getTheme().resolveAttribute(android.R.attr.disabledAlpha, value, true);
         float disabledAlpha = value.getFloat();
         int color = getThemeColor(context, attr);
         return ColorUtils.setAlphaComponent(color, Math.round((float) Color.alpha(color) * disabledAlpha));
      }
   }

   public static int getThemeColor(Context context, int attr) {
      int[] attrs = TEMP_STATE_ARRAY;
      attrs[0] = attr;
      TypedArray array = context.obtainStyledAttributes((AttributeSet) null, attrs);

      int color;
      try {
         // Returns 0, fully transparent, when the attribute has no color.
         color = array.getColor(0, 0);
      } finally {
         array.recycle();
      }

      return color;
   }

   public static ColorStateList getThemeColorStateList(Context context, int attr) {
      int[] attrs = TEMP_STATE_ARRAY;
      attrs[0] = attr;
      TypedArray array = context.obtainStyledAttributes((AttributeSet) null, attrs);

      try {
         // A resource reference is resolved through AppCompatResources so that XML color lists
         // load; a zero id or a null result falls back to the TypedArray's list, which may itself
         // be null.
         if (array.hasValue(0)) {
            int resourceId = array.getResourceId(0, 0);
            if (resourceId != 0) {
               ColorStateList list = AppCompatResources.getColorStateList(context, resourceId);
               if (list != null) {
                  return list;
               }
            }
         }

         ColorStateList list = array.getColorStateList(0);
         return list;
      } finally {
         array.recycle();
      }

   }
}
