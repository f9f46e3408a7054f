// Stand-in for the BlurView library's eightbitlab.com.blurview.BlockingBlurController (not served
// by Maven Central). Before each frame it draws the root view, less the blur view, into a bitmap
// SCALE_FACTOR times smaller than the blur view, blurs it with blurAlgorithm when it changed, and
// the blur view draws it stretched to its size under overlayColor.
package eightbitlab.com.blurview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.util.Arrays;

public final class BlockingBlurController implements BlurController {
    /** The captured bitmap is this many times smaller than the blur view in each direction. */
    private static final float SCALE_FACTOR = 8f;

    /** Drawn under the root view in the capture, for roots without a background of their own. */
    public Drawable frameDrawable;
    /** Blurs the capture; without one the capture is only scaled down. */
    public BlurAlgorithm blurAlgorithm;
    /** The blur radius in pixels of the scaled-down capture. */
    public float blurRadius = 16f;

    private final BlurView blurView;
    private final ViewGroup rootView;
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final int[] rootLocation = new int[2];
    private final int[] blurViewLocation = new int[2];
    private final Rect savedFrameBounds = new Rect();
    private int overlayColor;
    private boolean blurEnabled = true;
    private boolean autoUpdate;
    private boolean listening;
    private boolean capturing;
    private boolean captureChanged = true;
    private int lastCaptureHash;
    private Bitmap captureBitmap;
    private Canvas captureCanvas;
    private Bitmap blurredBitmap;
    private int[] pixels;

    private final ViewTreeObserver.OnPreDrawListener preDrawListener = () -> {
        updateBlur();
        return true;
    };

    private final View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View view) {
            if (autoUpdate) {
                startListening();
            }
        }

        @Override
        public void onViewDetachedFromWindow(View view) {
            stopListening();
        }
    };

    /**
     * blurView shows the blur of what rootView draws behind it; rootView must contain blurView.
     */
    public BlockingBlurController(BlurView blurView, ViewGroup rootView, int overlayColor) {
        this.blurView = blurView;
        this.rootView = rootView;
        this.overlayColor = overlayColor;
        blurView.setWillNotDraw(false);
        blurView.addOnAttachStateChangeListener(attachListener);
        updateBlurViewSize();
    }

    @Override
    public boolean draw(Canvas canvas) {
        if (capturing || canvas == captureCanvas) {
            return false;
        }
        if (!blurEnabled) {
            return true;
        }
        if (blurredBitmap != null) {
            canvas.save();
            canvas.scale(blurView.getWidth() / (float) blurredBitmap.getWidth(),
                    blurView.getHeight() / (float) blurredBitmap.getHeight());
            canvas.drawBitmap(blurredBitmap, 0f, 0f, bitmapPaint);
            canvas.restore();
        }
        canvas.drawColor(overlayColor);
        return true;
    }

    @Override
    public void updateBlurViewSize() {
        int width = (int) Math.ceil(blurView.getWidth() / SCALE_FACTOR);
        int height = (int) Math.ceil(blurView.getHeight() / SCALE_FACTOR);
        if (width <= 0 || height <= 0) {
            freeBitmaps();
            return;
        }
        if (captureBitmap != null && captureBitmap.getWidth() == width && captureBitmap.getHeight() == height) {
            return;
        }
        freeBitmaps();
        captureBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        captureCanvas = new Canvas(captureBitmap);
        blurredBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        pixels = new int[width * height];
        captureChanged = true;
    }

    @Override
    public void setOverlayColor(int overlayColor) {
        if (this.overlayColor != overlayColor) {
            this.overlayColor = overlayColor;
            blurView.invalidate();
        }
    }

    @Override
    public void setBlurEnabled(boolean enabled) {
        this.blurEnabled = enabled;
        if (enabled && autoUpdate) {
            startListening();
        } else {
            stopListening();
        }
        captureChanged = true;
        blurView.invalidate();
    }

    @Override
    public void setAutoUpdate(boolean enabled) {
        this.autoUpdate = enabled;
        if (enabled && blurEnabled) {
            startListening();
        } else {
            stopListening();
        }
    }

    @Override
    public void release() {
        stopListening();
        blurView.removeOnAttachStateChangeListener(attachListener);
        freeBitmaps();
    }

    /** Captures what lies behind the blur view and, when it changed, blurs it again. */
    private void updateBlur() {
        if (!blurEnabled) {
            return;
        }
        updateBlurViewSize();
        if (captureBitmap == null) {
            return;
        }
        capture();
        captureBitmap.getPixels(pixels, 0, captureBitmap.getWidth(), 0, 0,
                captureBitmap.getWidth(), captureBitmap.getHeight());
        // The library blurs again before every frame; here the blur is redone only when this hash
        // of the capture differs from the last one or captureChanged forces it.
        int hash = Arrays.hashCode(pixels);
        if (!captureChanged && hash == lastCaptureHash) {
            return;
        }
        lastCaptureHash = hash;
        captureChanged = false;
        // The blur is made in place in the bitmap the blur view already draws, so a frame being
        // drawn never meets a freed bitmap.
        blurredBitmap.setPixels(pixels, 0, captureBitmap.getWidth(), 0, 0,
                captureBitmap.getWidth(), captureBitmap.getHeight());
        if (blurAlgorithm != null) {
            blurredBitmap = blurAlgorithm.blur(blurredBitmap, blurRadius);
        }
        blurView.invalidate();
    }

    /** Draws the root view, scaled down and shifted so that the blur view's area fills the bitmap. */
    private void capture() {
        rootView.getLocationInWindow(rootLocation);
        blurView.getLocationInWindow(blurViewLocation);
        int left = blurViewLocation[0] - rootLocation[0];
        int top = blurViewLocation[1] - rootLocation[1];
        captureCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        captureCanvas.save();
        captureCanvas.scale(captureBitmap.getWidth() / (float) blurView.getWidth(),
                captureBitmap.getHeight() / (float) blurView.getHeight());
        captureCanvas.translate(-left, -top);
        if (frameDrawable != null) {
            // The drawable may be shown elsewhere too: its bounds are put back afterwards, and its
            // callback is held off meanwhile so that the view showing it is not redrawn.
            Drawable.Callback callback = frameDrawable.getCallback();
            frameDrawable.setCallback(null);
            frameDrawable.copyBounds(savedFrameBounds);
            frameDrawable.setBounds(0, 0, rootView.getWidth(), rootView.getHeight());
            frameDrawable.draw(captureCanvas);
            frameDrawable.setBounds(savedFrameBounds);
            frameDrawable.setCallback(callback);
        }
        capturing = true;
        try {
            rootView.draw(captureCanvas);
        } finally {
            capturing = false;
            captureCanvas.restore();
        }
    }

    private void startListening() {
        if (listening || !blurView.isAttachedToWindow()) {
            return;
        }
        rootView.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        listening = true;
    }

    private void stopListening() {
        if (!listening) {
            return;
        }
        rootView.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        listening = false;
    }

    /**
     * Drops the bitmaps without recycling them: a frame recorded earlier may still draw the blurred
     * one, and they are small enough to leave to the garbage collector.
     */
    private void freeBitmaps() {
        captureBitmap = null;
        captureCanvas = null;
        blurredBitmap = null;
        pixels = null;
    }
}
