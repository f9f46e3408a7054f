// Stand-in for the BlurView library's view eightbitlab.com.blurview.BlurView (not served by Maven
// Central): a FrameLayout whose background is a blurred picture of what lies behind it, made by its
// blurController, with overlayColor drawn over the blur.
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout {
    /** The colour drawn over the blurred background. */
    public int overlayColor;
    /** Makes the blurred background; blurs nothing until a BlockingBlurController is set. */
    public BlurController blurController = new NoOpController();

    /**
     * attrs go only to FrameLayout, while the library's BlurView also reads its blurOverlayColor
     * attribute here.
     */
    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    @Override
    public void draw(Canvas canvas) {
        // The controller draws the blur first; the view and its children then draw over it, except
        // on the controller's own capture canvas, where the view leaves itself out.
        if (blurController.draw(canvas)) {
            super.draw(canvas);
        }
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        blurController.updateBlurViewSize();
    }
}
