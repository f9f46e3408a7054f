/*
 * Glide bitmap transformation that draws an image into a rectangle with rounded corners of fixed
 * radius 10. It first makes sure the source bitmap has a usable config, redrawing it into a pooled
 * bitmap if not. It then paints the source through a shader onto a second pooled bitmap.
 * updateDigest, equals and hashCode all depend on the radius, so Glide's cache treats instances
 * with equal radii as the same transform.
 */
package com.google.android.gms.compat;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.concurrent.locks.Lock;

public final class RoundedCorners extends BaseTransformation {
    /**
     * Fixed identity bytes that begin the cache key, so this transform's key differs from other
     * transforms even for the same radius.
     */
    public static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.RoundedCorners".getBytes(Charsets.UTF_8);
    public final int radius;

    public RoundedCorners() {
        this.radius = 10;
    }

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Appends the radius as four big-endian bytes (ByteBuffer's default order), so different
        // radii give different keys.
        messageDigest.update(ByteBuffer.allocate(4).putInt(this.radius).array());
    }

    @Override
    public final Bitmap transform(BitmapPool bitmapPool, Bitmap bitmap, int i, int i2) {
        int radius = this.radius;
        // A zero or negative radius is rejected before any bitmap is allocated.
        Checks.checkArgument(radius > 0, "roundingRadius must be greater than 0.");
        Bitmap.Config safeConfig = BitmapHelper.getSafeConfig(bitmap);
        Bitmap.Config inConfig = BitmapHelper.getSafeConfig(bitmap);
        Bitmap source;
        if (inConfig.equals(bitmap.getConfig())) {
            source = bitmap;
        } else {
            // Redraw the input into a bitmap of a config the shader can use
            source = bitmapPool.get(bitmap.getWidth(), bitmap.getHeight(), inConfig);
            new Canvas(source).drawBitmap(bitmap, 0.0F, 0.0F, null);
        }
        // The result matches the source size; only its corners change.
        Bitmap result = bitmapPool.get(source.getWidth(), source.getHeight(), safeConfig);
        result.setHasAlpha(true);
        // CLAMP with no matrix makes each point of the rounded rect take the source pixel at the
        // same coordinates.
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(shader);
        RectF rect = new RectF(0.0F, 0.0F, result.getWidth(), result.getHeight());
        // Drawing happens under the shared DRAW_LOCK, and the finally block releases it even if
        // drawing throws.
        Lock lock = BitmapHelper.DRAW_LOCK;
        lock.lock();
        try {
            Canvas canvas = new Canvas(result);
            // Clears a pooled bitmap that may hold old pixels, so the area outside the rounded
            // corners ends up transparent.
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            float cornerRadius = radius;
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
            // Detaches the bitmap from the canvas before the lock is released.
            canvas.setBitmap(null);
        } finally {
            lock.unlock();
        }
        // Only the temporary redrawn copy goes back to the pool; the caller's input bitmap is left
        // alone.
        if (!source.equals(bitmap)) {
            bitmapPool.put(source);
        }
        return result;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof RoundedCorners) {
            return this.radius == ((RoundedCorners) obj).radius;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Derived only from radius, so equal instances hash alike, which is what equals requires.
        return (this.radius + 527) * 31 - 569625254;
    }
}
