// Stand-in for the BlurView library's eightbitlab.com.blurview.RenderScriptBlur (not served by
// Maven Central). It uses no RenderScript: three passes of a box blur in plain Java, which come
// close to a Gaussian blur of the same radius.
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Bitmap;

public class RenderScriptBlur implements BlurAlgorithm {
    private static final int PASSES = 3;

    /**
     * The context is ignored; the library's RenderScriptBlur creates a RenderScript from it.
     */
    public RenderScriptBlur(Context context) {
    }

    @Override
    public Bitmap blur(Bitmap bitmap, float blurRadius) {
        // Any radius is taken here, and one whose box radius rounds below 1 leaves the bitmap as
        // it was; ScriptIntrinsicBlur, which the library uses, accepts only radii above 0 up to
        // 25. For example, the controller's 16 gives sigma 7 and a box radius of 7.
        int boxRadius = boxRadiusFor(blurRadius);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (boxRadius < 1 || width == 0 || height == 0) {
            return bitmap;
        }
        int[] pixels = new int[width * height];
        int[] transposed = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int pass = 0; pass < PASSES; pass++) {
            // Rows of pixels become columns of transposed and back, so both directions are blurred.
            blurRowsAndTranspose(pixels, transposed, width, height, boxRadius);
            blurRowsAndTranspose(transposed, pixels, height, width, boxRadius);
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * The box radius whose passes spread about as far as a Gaussian blur of the given radius:
     * sigma = 0.4 radius + 0.6, and PASSES boxes of radius r have a variance of PASSES r (r + 1) / 3.
     */
    static int boxRadiusFor(float blurRadius) {
        if (blurRadius <= 0f) {
            return 0;
        }
        double sigma = 0.4 * blurRadius + 0.6;
        double variancePerPass = sigma * sigma * 3.0 / PASSES;
        return (int) Math.round((Math.sqrt(4.0 * variancePerPass + 1.0) - 1.0) / 2.0);
    }

    /**
     * Averages each pixel of each row with the radius pixels on either side (edges repeat the
     * border pixel) and writes row y, column x to out[x * height + y].
     */
    private static void blurRowsAndTranspose(int[] in, int[] out, int width, int height, int radius) {
        int window = 2 * radius + 1;
        int last = width - 1;
        for (int y = 0; y < height; y++) {
            int row = y * width;
            int alpha = 0;
            int red = 0;
            int green = 0;
            int blue = 0;
            for (int i = -radius; i <= radius; i++) {
                int pixel = in[row + Math.min(Math.max(i, 0), last)];
                alpha += pixel >>> 24;
                red += (pixel >> 16) & 0xff;
                green += (pixel >> 8) & 0xff;
                blue += pixel & 0xff;
            }
            for (int x = 0; x < width; x++) {
                out[x * height + y] = ((alpha / window) << 24) | ((red / window) << 16)
                        | ((green / window) << 8) | (blue / window);
                int entering = in[row + Math.min(x + radius + 1, last)];
                int leaving = in[row + Math.max(x - radius, 0)];
                alpha += (entering >>> 24) - (leaving >>> 24);
                red += ((entering >> 16) & 0xff) - ((leaving >> 16) & 0xff);
                green += ((entering >> 8) & 0xff) - ((leaving >> 8) & 0xff);
                blue += (entering & 0xff) - (leaving & 0xff);
            }
        }
    }
}
