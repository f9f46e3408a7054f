/*
 * Draws a pin-shaped bubble, a circle with a point below it, with a text label centred inside. All
 * sizing happens once in the constructor: the width fits the text "1000" plus padding, the height
 * is 1.2 times the width, and the outline path is built then. setProgress stores new text and
 * invalidates, onDraw paints the path in the background colour and then the text, and onMeasure
 * always reports the fixed bubble size.
 */
package com.google.android.gms.compat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

public final class CircleProgressView extends View {
    public Path arrowPath;
    public float bubbleHeight;
    public float bubbleWidth;
    public int backgroundColor;
    public Context context;
    public String progressText;
    public Paint paint;
    public float textHeight;
    public int textColor;
    public float textSize;

    public CircleProgressView(Context context, float textSize, int textColor, int backgroundColor) {
        super(context, null, 0);
        this.context = context;
        this.textSize = textSize;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;

        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setStrokeWidth(1f);
        this.paint.setTextAlign(Paint.Align.CENTER);
        this.paint.setTextSize(this.textSize);
        Rect rect = new Rect();
        // Measures a four-digit sample so the bubble is wide enough for labels of that length.
        this.paint.getTextBounds("1000", 0, "1000".length(), rect);
        this.bubbleWidth = rect.width() + ViewFinder.dpToPx(this.context, 4f);
        // Enforces a minimum width of 36dp when the text is small.
        int dpToPx = ViewFinder.dpToPx(this.context,
                36.0f);
        if (this.bubbleWidth < ((float) dpToPx)) {
            this.bubbleWidth = (float) dpToPx;
        }
        this.textHeight = (float) rect.height();
        // The extra 20% of height below the circle holds the point. Example: a width of 40 gives a
        // height of 48.
        this.bubbleHeight = this.bubbleWidth * 1.2f;
        this.arrowPath = new Path();
        float f = this.bubbleWidth;
        RectF rectF = new RectF(0.0f, 0.0f, f, f);
        // Starts at 135° (lower left) and sweeps 270° over the top to 45° (lower right), leaving a
        // gap at the bottom for the point.
        this.arrowPath.arcTo(rectF, 135.0f, 270.0f);
        // Runs from the arc's end down to the bottom centre, and close() returns to the arc's
        // start, forming the point.
        this.arrowPath.lineTo(this.bubbleWidth / 2.0f, this.bubbleHeight);
        this.arrowPath.close();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        this.paint.setColor(this.backgroundColor);
        canvas.drawPath(this.arrowPath, this.paint);
        this.paint.setColor(this.textColor);
        // The baseline sits a quarter of the text height below the vertical middle of the whole
        // bubble, which places the glyphs roughly centred.
        canvas.drawText(
                this.progressText,
                this.bubbleWidth / 2.0f,
                (this.bubbleHeight / 2.0f) + (this.textHeight / 4.0f),
                this.paint);
    }

    public void setProgress(String str) {
        this.progressText = str;
        invalidate();
    }

    @Override
    public final void onMeasure(int i, int i2) {
        // Ignores the parent's measure specs and always takes the precomputed bubble size.
        setMeasuredDimension((int) this.bubbleWidth, (int) this.bubbleHeight);
    }
}
