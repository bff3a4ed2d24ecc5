/*
 * Computes the CAM16 viewing-condition constants once, in the private constructor, for the single
 * DEFAULT instance. The final fields and rgbD hold precomputed factors that are derived from one
 * another, so changing any input means recomputing them all.
 */
package colorspace;

/**
 * CAM16 viewing conditions: D65 white point, adapting luminance 200/π·Y(L* 50)/100, background
 * L* 50, average surround (2.0), illuminant not discounted.
 */
public final class ViewingConditions {

    public static final ViewingConditions DEFAULT = new ViewingConditions();

    final float n, aw, nbb, ncb, c, nc, fl, flRoot, z;
    final float[] rgbD = new float[3];

    private ViewingConditions() {
        float[] white = {95.047f, 100.0f, 108.883f};
        // Y of L* 50, relative to a white of Y 100
        float yBackground = (float) Math.pow(66.0 / 116.0, 3) * 100.0f;
        // With yBackground ≈ 18.42, this comes to ≈ 11.73.
        float adaptingLuminance = (float) (200.0f / Math.PI * yBackground / 100.0f);
        // For surround 2, f is 1.0, which makes c 0.69 and nc 1.0.
        float f = 0.8f + 2.0f / 10.0f;
        c = 0.59f + (0.69f - 0.59f) * ((f - 0.9f) * 10.0f);
        nc = f;
        // Degree of adaptation, ≈ 0.845 here; the clamp that follows keeps it within 0..1.
        float d = f * (1.0f - (1.0f / 3.6f) * (float) Math.exp((-adaptingLuminance - 42.0f) / 92.0f));
        d = Math.max(0.0f, Math.min(1.0f, d));
        float k = 1.0f / (5.0f * adaptingLuminance + 1.0f);
        float k4 = k * k * k * k;
        float k4F = 1.0f - k4;
        // k^4 is negligible here, so fl ≈ 0.388 and flRoot ≈ 0.789.
        fl = k4 * adaptingLuminance + 0.1f * k4F * k4F * (float) Math.cbrt(5.0 * adaptingLuminance);
        flRoot = (float) Math.pow(fl, 0.25);
        // n ≈ 0.184, which gives z ≈ 1.909 and nbb = ncb ≈ 1.017.
        n = yBackground / white[1];
        z = 1.48f + (float) Math.sqrt(n);
        nbb = 0.725f / (float) Math.pow(n, 0.2);
        ncb = nbb;
        float[] weights = {2.0f, 1.0f, 0.05f};
        float achromatic = 0.0f;
        for (int i = 0; i < 3; i++) {
            float[] row = CamUtils.XYZ_TO_CAM16RGB[i];
            float w = white[0] * row[0] + white[1] * row[1] + white[2] * row[2];
            // Per-channel gain that blends a share d of full adaptation (100/w) with 1 − d of
            // none.
            rgbD[i] = d * (100.0f / w) + 1.0f - d;
            float factor = (float) Math.pow(fl * rgbD[i] * w / 100.0, 0.42);
            achromatic += weights[i] * 400.0f * factor / (factor + 27.13f);
        }
        aw = achromatic * nbb;
    }
}
