// Part of the stand-in for the BlurView library (package eightbitlab.com.blurview, not served by
// Maven Central): the controller of a BlurView before one with a root view is set; it blurs nothing.
package eightbitlab.com.blurview;

import android.graphics.Canvas;

final class NoOpController implements BlurController {
    @Override
    public boolean draw(Canvas canvas) {
        return true;
    }

    @Override
    public void updateBlurViewSize() {
    }

    @Override
    public void setOverlayColor(int overlayColor) {
    }

    @Override
    public void setBlurEnabled(boolean enabled) {
    }

    @Override
    public void setAutoUpdate(boolean enabled) {
    }

    @Override
    public void release() {
    }
}
