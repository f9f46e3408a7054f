/*
 * Measures text width with its own anti-aliased TextPaint and caches the result until dirty is set
 * again. TypefaceChangeListener sets dirty when a font load fails or a font arrives
 * asynchronously, then calls onFontChanged on the callback. The callback is held through a
 * WeakReference, so the measurer doesn't keep it reachable.
 */
package com.google.android.gms.compat;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.google.android.material.resources.TextAppearance;
import com.google.android.material.resources.TextAppearanceFontCallback;

import java.lang.ref.WeakReference;

public final class TextWidthMeasurer {
    public final TextPaint paint;
    public TextAppearance fontInfo;
    public final TypefaceChangeListener typefaceCallback;
    public float width;
    public boolean dirty;
    public WeakReference<TextWidthCallback> callbackRef;
    
    public TextWidthMeasurer(TextWidthCallback callback) {
        this.paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.typefaceCallback = new TypefaceChangeListener();
        this.dirty = true;
        this.callbackRef = new WeakReference(null);
        this.callbackRef = new WeakReference(callback);
    }
    
    /**
     * Returns the cached width, whatever text is passed, until dirty is set again; null text
     * measures as 0.
     */
    public final float getTextWidth(String text) {
        if (!this.dirty) return this.width;
        this.width = 0;
        if (text != null) {
            this.width = this.paint.measureText((CharSequence) text, 0, text.length());
        }
        this.dirty = false;
        return this.width;
    }
    
    public final class TypefaceChangeListener extends TextAppearanceFontCallback {
        @Override
        public final void onFontRetrievalFailed(int reason) {
            TextWidthMeasurer.this.dirty = true;
            // If the callback has been collected, the change is only recorded in dirty.
            TextWidthMeasurer.TextWidthCallback widget = TextWidthMeasurer.this.callbackRef.get();
            if (widget != null) {
                widget.onFontChanged();
            }
        }
        @Override
        public final void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously) {
            // A font resolved synchronously leaves the cache as it is and notifies no one.
            if (fontResolvedSynchronously) return;
            TextWidthMeasurer.this.dirty = true;
            TextWidthMeasurer.TextWidthCallback widget = TextWidthMeasurer.this.callbackRef.get();
            if (widget != null) {
                widget.onFontChanged();
            }
        }
    }
    
    public interface TextWidthCallback {
        int[] getState();

        boolean onStateChange(int[] stateSet);

        void onFontChanged();
    }
}
