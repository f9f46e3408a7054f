// Part of the stand-in for the BlurView library (package eightbitlab.com.blurview, not served by
// Maven Central): what a BlurView asks of whatever makes its blurred background.
package eightbitlab.com.blurview;

import android.graphics.Canvas;

public interface BlurController {
    /**
     * Draws the blurred background and overlay onto the view's canvas. Returns false when the view
     * must not draw itself on this canvas (it is the canvas of the view's own capture).
     */
    boolean draw(Canvas canvas);

    /** The blur view changed size. */
    void updateBlurViewSize();

    void setOverlayColor(int overlayColor);

    void setBlurEnabled(boolean enabled);

    /** Whether the blur follows every change of what lies behind the view. */
    void setAutoUpdate(boolean enabled);

    /** Stops following the view tree and frees the bitmaps. */
    void release();
}
