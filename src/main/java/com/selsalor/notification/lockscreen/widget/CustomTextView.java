/*
 * Text view that sets its typeface from bundled font assets at construction, choosing by the
 * customFont attribute when attributes are supplied and using the regular font otherwise.
 */
package com.selsalor.notification.lockscreen.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.selsalor.notification.lockscreen.R;

public class CustomTextView extends AppCompatTextView {

  public CustomTextView(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
    if (attrs != null) {
      TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView);
      // A missing customFont attribute reads as 0, so the regular font is used.
      int fontStyle = array.getInt(R.styleable.CustomTextView_customFont, 0);

      Typeface typeface;
      switch (fontStyle) {
        case 0:
          typeface = Typeface.createFromAsset(context.getAssets(), "fonts/SFRegular.otf");
          break;
        case 1:
          typeface = Typeface.createFromAsset(context.getAssets(), "fonts/SFProTextLight.otf");
          break;
        case 2:
          typeface = Typeface.createFromAsset(context.getAssets(), "fonts/SFProTextUltralight.otf");
          break;
        // Any value other than 0, 1 or 2 (for example 5) gets the medium font.
        default:
          typeface = Typeface.createFromAsset(context.getAssets(), "fonts/SFProTextMedium.otf");
          break;
      }
      setTypeface(typeface);
      // Recycled only after the last read, since a recycled TypedArray must not be read again.
      array.recycle();
    } else {
      // With null attributes, as when built from code, the regular font is applied directly.
      Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/SFRegular.otf");
      setTypeface(typeface);
    }
  }
}
