/*
 * Draws one translucent white rounded bar near the bottom of the view. onLayout caches the view's
 * size, and onDraw uses it to place the bar horizontally between 2/15 and 13/15 of the width and
 * vertically between 12/15 and 13/15 of the height.
 */
package com.selsalor.notification.lockscreen.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class SwipeButton extends View {

    public Paint paint;
    public int height;
    public int width;

    public SwipeButton(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setAntiAlias(true);
        this.paint.setColor(Color.parseColor("#E6FFFFFF"));
        this.paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // For a 300 by 150 view the bar spans x 40 to 260 and y 120 to 130, with a corner radius
        // of 75 from half the full height.
        canvas.drawRoundRect((this.width * 2) / 15.0F, (this.height * 12) / 15.0F, (this.width * 13) / 15.0F, (this.height * 13) / 15.0F, (height / 2.0F), (height / 2.0F), this.paint);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Cached because onDraw reads these fields; before the first layout both are 0 and the bar
        // has no area.
        this.width = this.getWidth();
        this.height = this.getHeight();
    }
}
