/*
 * Computes its one shared instance k in a static block; the constructor only stores ten
 * precomputed values, one per field. The block turns ic1.e into three channel responses, then
 * derives an adaptation degree, per-channel white gains, a level factor fl, background terms z and
 * nbb, and an achromatic response. The math mixes float and double, and every result is rounded to
 * float on assignment.
 */
package com.google.android.gms.compat;

/**
 * Fixed viewing conditions for a colour appearance model. k is the shared default, built once when
 * the class loads.
 */
public final class ViewingConditions {
    public static final ViewingConditions k;
    public final float f;
    public final float a;
    public final float b;
    public final float c;
    public final float d;
    public final float e;
    /**
     * Stored by reference as passed, so a write to this array also changes it in k.
     */
    public final float[] g;
    public final float h;
    public final float i;
    public final float j;

    // Default conditions computed from the white point and mid-gray luminance held in ic1.
    static {
        // The white point is turned into cone-like responses rW, gW and bW by multiplying it by
        // the 3x3 matrix in ic1.c.
        float[] whitePoint = ic1.e;
        float adaptingLuminance = (float) (ic1.y() * 63.66197723675813 / 100.0);
        float[][] matrix = ic1.c;
        float rW = whitePoint[0] * matrix[0][0] + whitePoint[1] * matrix[0][1] + whitePoint[2] * matrix[0][2];
        float gW = whitePoint[0] * matrix[1][0] + whitePoint[1] * matrix[1][1] + whitePoint[2] * matrix[1][2];
        float bW = whitePoint[0] * matrix[2][0] + whitePoint[1] * matrix[2][1] + whitePoint[2] * matrix[2][2];
        // The surround factor is the constant 1.0, so this always picks 0.69.
        float surround = 1.0F >= 0.9 ? 0.69F : 0.655F;
        // Example: with adaptingLuminance 0 the exponent is -42/92, exp gives about 0.633, and
        // degree comes out near 1 - 0.176 = 0.824.
        float degree = (1.0F - (float) Math.exp((-adaptingLuminance - 42.0F) / 92.0F) * 0.2777778F) * 1.0F;
        // Degree of adaptation is clamped to [0, 1]. At 1 each whiteRgb entry is 100/channel; at 0
        // each entry is 1.
        if (degree > 1.0) {
            degree = 1.0F;
        } else if (degree < 0.0) {
            degree = 0.0F;
        }
        // Example: with degree 0.824 and rW 95, the first entry is 100/95 * 0.824 + 0.176, about
        // 1.043.
        float[] whiteRgb = {100.0F / rW * degree + 1.0F - degree, 100.0F / gW * degree + 1.0F - degree,
                100.0F / bW * degree + 1.0F - degree};
        // Worked example: if adaptingLuminance is 0, kFactor and k4 are both 1, so fl comes out as
        // 0.
        float kFactor = 1.0F / (5.0F * adaptingLuminance + 1.0F);
        float k4 = kFactor * kFactor * kFactor * kFactor;
        float k4Complement = 1.0F - k4;
        // Blends a cube-root term weighted by (1 - k4)^2 with k4 times adaptingLuminance; as
        // luminance grows, k4 falls towards 0 and the cube-root term takes over.
        float fl = 0.1F * k4Complement * k4Complement * (float) Math.cbrt(adaptingLuminance * 5.0) + k4 * adaptingLuminance;
        // Worked example: when ic1.y() equals whitePoint[1], backgroundRatio is 1, z is 2.48 and
        // nbb is 0.725.
        float backgroundRatio = ic1.y() / whitePoint[1];
        float z = (float) Math.sqrt(backgroundRatio) + 1.48F;
        // nbb falls as backgroundRatio rises; a ratio of 0.2 gives about 1.0.
        float nbb = 0.725F / (float) Math.pow(backgroundRatio, 0.2);
        float[] rgbFactors = {(float) Math.pow(whiteRgb[0] * fl * rW / 100.0, 0.42),
                (float) Math.pow(whiteRgb[1] * fl * gW / 100.0, 0.42),
                (float) Math.pow(whiteRgb[2] * fl * bW / 100.0, 0.42)};
        // x*400/(x+27.13) rises towards 400 and never reaches it for finite x.
        float[] rgbAdapted = {rgbFactors[0] * 400.0F / (rgbFactors[0] + 27.13F),
                rgbFactors[1] * 400.0F / (rgbFactors[1] + 27.13F),
                rgbFactors[2] * 400.0F / (rgbFactors[2] + 27.13F)};
        // Red counts twice and green once, blue adds a twentieth of its value, and the sum is
        // scaled by nbb.
        float redGreen = rgbAdapted[0] * 2.0F + rgbAdapted[1];
        float achromatic = (rgbAdapted[2] * 0.05F + redGreen) * nbb;
        // Field f receives backgroundRatio, whatever the constructor parameter is called. Ncb is
        // passed the same value as nbb, and the discounting factor is fixed at 1.
        k = new ViewingConditions(backgroundRatio, achromatic, nbb, nbb, surround, 1.0F, whiteRgb, fl, (float) Math.pow(fl, 0.25), z);
    }

    /**
     * Stores each argument in parameter order in f, a, b, c, d, e, g, h, i and j.
     */
    public ViewingConditions(float adaptingLuminance, float achromaticResponse, float nbb, float ncb, float surround, float discountingFactor, float[] whiteRgb, float fl, float flRoot, float z) {
        this.f = adaptingLuminance;
        this.a = achromaticResponse;
        this.b = nbb;
        this.c = ncb;
        this.d = surround;
        this.e = discountingFactor;
        this.g = whiteRgb;
        this.h = fl;
        this.i = flRoot;
        this.j = z;
    }
}
