/*
 * Draws a keypad digit and optional letters over an image in a typeface loaded from assets, and
 * animates its scale in and out. XML attributes set the number, letters, color and whether
 * visibility changes trigger the animation. onDraw sizes the text from the current height.
 * onVisibilityChanged staggers showAnimated by digit group so keys pop in at different times, and
 * hideAnimated and showAnimated can also be called directly.
 */
package com.selsalor.notification.lockscreen.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import com.selsalor.notification.lockscreen.R;

public class NumberImageView extends AppCompatImageView {
    public Paint textPaint;
    /**
     * Defaults to empty, but the attribute read replaces it with null when the attribute is
     * absent; onDraw skips a null number.
     */
    public String number = "";
    public String letters = "";
    public int viewHeight;
    /**
     * When false, the view starts at scale 0 and visibility changes do not animate, so only
     * showAnimated or hideAnimated change its size.
     */
    public boolean animateOnShow = true;

    public int viewWidth = 0;

    public Rect textBounds = new Rect();


    public NumberImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        int numberColor = Color.WHITE;

        if (attrs != null) {
            TypedArray attributeArray = context.obtainStyledAttributes(attrs, R.styleable.NumberImageView);
            // Each attribute is read through its R.styleable index. A
            // color default of -1 is opaque white.
            number = attributeArray.getString(R.styleable.NumberImageView_number);
            letters = attributeArray.getString(R.styleable.NumberImageView_letters);
            numberColor = attributeArray.getColor(R.styleable.NumberImageView_color, -1);
            animateOnShow = attributeArray.getBoolean(R.styleable.NumberImageView_animateOnShow, true);
            attributeArray.recycle();
        }
        // Loaded for each view from the fonts/SFRegular.otf asset, which must exist.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/SFRegular.otf");

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(numberColor);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(typeface);
        // Center alignment makes the x passed to drawText the middle of the text.
        textPaint.setTextAlign(Paint.Align.CENTER);


        if (!animateOnShow) {
            this.setScaleX(0);
            this.setScaleY(0);
        }

    }

    public String getNumber() {
        return this.number;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        viewWidth = this.getWidth();
        viewHeight = this.getHeight();
        int centerX = viewWidth / 2;

        if (number != null) {

            // Text size is 55% of the height, e.g. a 200 px view gives 110 px digits.
            textPaint.setTextSize((float) (viewHeight * 0.55));

            textPaint.getTextBounds(this.number, 0, this.number.length(), textBounds);
            int textHeight = textBounds.height();

            // A "0" is centred vertically: with height 200 and text height 80, the baseline is 200
            // - 60 = 140. Other digits sit higher, at 200/5 + 80 = 120, leaving room for the
            // letters below.
            if (number.equals("0"))
                canvas.drawText(this.number, centerX, viewHeight - ((viewHeight - textHeight) / 2), textPaint);
            else
                canvas.drawText(this.number, centerX, (viewHeight / 5) + textHeight, textPaint);
        }

        if (letters != null && !letters.isEmpty()) {
            // Bounds are cleared before being reused for the letters.
            textBounds.setEmpty();

            // Letters use an eighth of the height, e.g. 25 px for 200, with the baseline at four
            // fifths, 160 px.
            textPaint.setTextSize(viewHeight / 8.0f);
            textPaint.getTextBounds(letters, 0, letters.length(), textBounds);

            canvas.drawText(letters, centerX, viewHeight * 4 / 5.0f, textPaint);
        }
    }

    public final void hideAnimated() {
        this.animate().scaleX(0f)
                .scaleY(0f)
                .setDuration(136)
                .setStartDelay(0)
                .setInterpolator(new AccelerateInterpolator())
                .start();
    }

    public final void showAnimated(int delay) {
        this.animate().scaleX(1f)
                .scaleY(1f)
                .setDuration(333)
                .setStartDelay(delay)
                .setInterpolator(new DecelerateInterpolator())
                .start();
    }

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {

        super.onVisibilityChanged(changedView, visibility);

        // number must parse as an integer here or parseInt throws. 0 waits 100 ms, 7 to 9 wait
        // 220, 4 to 6 wait 330, and 1 to 3 wait 440; other values get no animation.
        if (animateOnShow) {
            if (visibility == VISIBLE) {
                int digit = Integer.parseInt(number);

                if (digit == 0) {
                    showAnimated(100);
                } else if (digit == 7 || digit == 8 || digit == 9) {
                    showAnimated(220);
                } else if (digit == 4 || digit == 5 || digit == 6) {
                    showAnimated(330);
                } else if (digit == 1 || digit == 2 || digit == 3) {
                    showAnimated(440);
                }
            } else {
                // Hiding resets scale to 0 at once, so the next show grows from nothing.
                this.setScaleX(0f);
                this.setScaleY(0f);

            }
        }
    }
}
