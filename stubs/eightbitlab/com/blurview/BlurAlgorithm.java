// Part of the stand-in for the BlurView library (package eightbitlab.com.blurview, not served by
// Maven Central): the way a controller blurs its captured bitmap.
package eightbitlab.com.blurview;

import android.graphics.Bitmap;

/**
 * Only blur exists here; the library's interface also has destroy and canModifyBitmap.
 */
public interface BlurAlgorithm {
    /**
     * Blurs the bitmap by the given radius (in pixels of that bitmap) and returns the result, which
     * may be the same mutable bitmap.
     */
    Bitmap blur(Bitmap bitmap, float blurRadius);
}
