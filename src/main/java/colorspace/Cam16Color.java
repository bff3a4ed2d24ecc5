/*
 * Converts between packed sRGB ints and CAM16 appearance values. fromColor passes each channel
 * through CamUtils.linearized, multiplies by CamUtils.SRGB_TO_XYZ and hands the XYZ triple to
 * getCam16Color, which runs the forward model under ViewingConditions.DEFAULT. fromJch builds a
 * color directly from J, C and h, and toArgb runs the model backwards to XYZ under whatever
 * conditions it is given. Instances are immutable, and both factory methods fill brightness with
 * 1.7·J/(0.007·J+1) computed from lightness. A round trip through fromColor and toArgb only
 * matches when toArgb receives DEFAULT, because fromColor always uses it.
 */
package colorspace;

import android.graphics.Color;

import androidx.core.graphics.ColorUtils;


/**
 * A color in the CAM16 color appearance model, which allows conversion between
 * standard RGB colors and the associated perceptions of hue, chroma, lightness, etc.
 */
public final class Cam16Color {

    /**
     * Stores the six values as given, with no range checks; the factory methods decide what each
     * one means.
     */
    public Cam16Color(float hue, float chroma, float lightness, float brightness,
                       float aStar, float bStar) {
        this.hue = hue;
        this.chroma = chroma;
        this.lightness = lightness;
        this.brightness = brightness;
        this.aStar = aStar;
        this.bStar = bStar;
    }

    /**
     * Hue in degrees. getCam16Color wraps it into [0, 360), while fromJch stores whatever angle
     * the caller passes.
     */
    public final float hue;
    public final float chroma;
    public final float lightness;
    public final float brightness;
    /**
     * aStar and bStar are the cosine and sine of the hue, scaled by the log-compressed
     * colorfulness, so when that scale is positive their angle is the hue.
     */
    public final float aStar;
    public final float bStar;

    /**
     * Create a CAM16 color from an sRGB color in the default viewing conditions.
     *
     * @param color color as an int
     */
    public static Cam16Color fromColor(int color) {
        final ViewingConditions viewingConditions = ViewingConditions.DEFAULT;
        // Each 0–255 channel goes through CamUtils.linearized before the 3×3 multiply; each of x,
        // y and z is one matrix row dotted with (red, green, blue).
        final float red = CamUtils.linearized(Color.red(color));
        final float green = CamUtils.linearized(Color.green(color));
        final float blue = CamUtils.linearized(Color.blue(color));
        final float[][] rgbToXyz = CamUtils.SRGB_TO_XYZ;
        final float x = (rgbToXyz[0][0] * red) + (rgbToXyz[0][1] * green) + (rgbToXyz[0][2] * blue);
        final float y = (rgbToXyz[1][0] * red) + (rgbToXyz[1][1] * green) + (rgbToXyz[1][2] * blue);
        final float z = (rgbToXyz[2][0] * red) + (rgbToXyz[2][1] * green) + (rgbToXyz[2][2] * blue);
        return getCam16Color(x, y, z, viewingConditions);
    }

    /**
     * Create a CAM16 color from its CAM16 representation in J (lightness), C (chroma), and h (hue
     * angle) scales.
     *
     * @param lightness lightness in J scale
     * @param chroma    chroma in C scale
     * @param hue       hue in degrees
     */
    public static Cam16Color fromJch(float lightness, float chroma, float hue) {
        final ViewingConditions viewingConditions = ViewingConditions.DEFAULT;
        // Intermediate values of the model that the result does not use
        final float qRoot = (float) Math.sqrt(lightness / 100.0);
        final float m = viewingConditions.flRoot * chroma;
        final float s = (float) Math.sqrt(chroma / qRoot * viewingConditions.c / (viewingConditions.aw + 4.0f));
        final float logScaledM = (float) Math.log(m * 0.0228 + 1.0) * 43.85965f;
        // Degrees to radians, with no wrapping. For example, hue 370 and hue 10 give the same
        // aStar and bStar.
        final double hRad = 3.1415927f * hue / 180.0f;
        final float aStar = logScaledM * (float) Math.cos(hRad);
        final float bStar = logScaledM * (float) Math.sin(hRad);
        // Brightness uses the same formula as getCam16Color. For example, lightness 50 gives
        // 1.7·50/(0.35+1) ≈ 62.96.
        return new Cam16Color(hue, chroma, lightness, 1.7f * lightness / (0.007f * lightness + 1.0f), aStar, bStar);
    }

    /** Return the Argb representation of a CAM16 color. */
    public final int toArgb(ViewingConditions viewingConditions) {
        // Both zero cases avoid dividing by sqrt(0). With chroma 0 or lightness 0, alpha, t,
        // gamma, a and b all become 0, so only the achromatic term p2 remains.
        final float alpha =
                chroma == 0.0 || lightness == 0.0 ? 0 : chroma / (float) Math.sqrt(lightness / 100.0);
        // Inverts the forward relation alpha = t^0.9 · (1.64 − 0.29^n)^0.73.
        final float t =
                (float)
                        Math.pow(
                                alpha / Math.pow(1.64 - Math.pow(0.29, viewingConditions.n), 0.73),
                                1.0 / 0.9);
        final float hRad = hue * 3.1415927f / 180.0f;
        // Uses the raw hue. The forward model adds 360 below 20.14°, but cosine has period 2π, so
        // eHue is the same. For example, hue 0 gives 0.25·(cos 2 + 3.8) ≈ 0.846.
        final float eHue = 0.25f * (float) (Math.cos(2.0 + hRad) + 3.8);
        // Inverts j = 100·ac^(c·z). Raising J/100 to 1/(c·z) and multiplying by aw yields p2·nbb,
        // and nbb is divided out on the p2 line.
        final float ac =
                viewingConditions.aw
                        * (float)
                        Math.pow(
                                lightness / 100.0,
                                1.0 / (float) viewingConditions.c / (float) viewingConditions.z);

        final float p1 = eHue * (50000.0f / 13.0f) * viewingConditions.nc * viewingConditions.ncb;

        final float p2 = (ac / viewingConditions.nbb);
        final float hSin = (float) Math.sin(hRad);
        final float hCos = (float) Math.cos(hRad);

        // gamma is the radius of the opponent pair; a and b are its projections onto the hue
        // angle.
        final float gamma = 23.0f * (p2 + 0.305f) * t / (23.0f * p1 + 11.0f * t * hCos + 108.0f * t * hSin);
        final float a = gamma * hCos;
        final float b = gamma * hSin;
        // These three lines invert the forward formulas for a, b and p2, recovering the adapted
        // responses rA, gA and bA.
        final float rA = (460.0f * p2 + 451.0f * a + 288.0f * b) / 1403.0f;
        final float gA = (460.0f * p2 - 891.0f * a - 261.0f * b) / 1403.0f;
        final float bA = (460.0f * p2 - 220.0f * a - 6300.0f * b) / 1403.0f;

        // Math.max clamps the base to 0 once |rA| exceeds 400, where the denominator turns
        // negative. signum restores the sign that abs removed, because Math.pow of a negative base
        // with a fractional exponent returns NaN.
        final float rCBase = (float) Math.max(0, (27.13 * Math.abs(rA)) / (400.0 - Math.abs(rA)));
        final float rC =
                Math.signum(rA)
                        * (100.0f / viewingConditions.fl)
                        * (float) Math.pow(rCBase, 1.0 / 0.42);
        final float gCBase = (float) Math.max(0, (27.13 * Math.abs(gA)) / (400.0 - Math.abs(gA)));
        final float gC =
                Math.signum(gA)
                        * (100.0f / viewingConditions.fl)
                        * (float) Math.pow(gCBase, 1.0 / 0.42);
        final float bCBase = (float) Math.max(0, (27.13 * Math.abs(bA)) / (400.0 - Math.abs(bA)));
        final float bC =
                Math.signum(bA)
                        * (100.0f / viewingConditions.fl)
                        * (float) Math.pow(bCBase, 1.0 / 0.42);
        // Undoes the per-channel multiplication by rgbD that the forward model applies.
        final float rF = rC / viewingConditions.rgbD[0];
        final float gF = gC / viewingConditions.rgbD[1];
        final float bF = bC / viewingConditions.rgbD[2];

        final float[][] matrix = CamUtils.CAM16RGB_TO_XYZ;
        final float x = (matrix[0][0] * rF) + (matrix[0][1] * gF) + (matrix[0][2] * bF);
        final float y = (matrix[1][0] * rF) + (matrix[1][1] * gF) + (matrix[1][2] * bF);
        final float z = (matrix[2][0] * rF) + (matrix[2][1] * gF) + (matrix[2][2] * bF);

        // ColorUtils packs the XYZ triple into an int; toArgb itself does no gamut clamping.
        return ColorUtils.XYZToColor(x, y, z);
    }

    private static Cam16Color getCam16Color(float x, float y, float z, ViewingConditions viewingConditions) {
        final float[][] xyzToCam16rgb = CamUtils.XYZ_TO_CAM16RGB;
        final float rT = (xyzToCam16rgb[0][0] * x) + (xyzToCam16rgb[0][1] * y) + (xyzToCam16rgb[0][2] * z);
        final float gT = (xyzToCam16rgb[1][0] * x) + (xyzToCam16rgb[1][1] * y) + (xyzToCam16rgb[1][2] * z);
        final float bT = (xyzToCam16rgb[2][0] * x) + (xyzToCam16rgb[2][1] * y) + (xyzToCam16rgb[2][2] * z);

        final float rD = rT * viewingConditions.rgbD[0];
        final float gD = gT * viewingConditions.rgbD[1];
        final float bD = bT * viewingConditions.rgbD[2];

        // Compression works on absolute values, and the next lines restore the sign, since
        // Math.pow(negative, 0.42) is NaN. Each response approaches ±400 as the power term grows.
        final float rAF =
                (float) Math.pow(viewingConditions.fl * Math.abs(rD) / 100.0, 0.42);
        final float gAF =
                (float) Math.pow(viewingConditions.fl * Math.abs(gD) / 100.0, 0.42);
        final float bAF =
                (float) Math.pow(viewingConditions.fl * Math.abs(bD) / 100.0, 0.42);
        final float rA = Math.signum(rD) * 400.0f * rAF / (rAF + 27.13f);
        final float gA = Math.signum(gD) * 400.0f * gAF / (gAF + 27.13f);
        final float bA = Math.signum(bD) * 400.0f * bAF / (bAF + 27.13f);

        final float a = (float) (gA * -12.0 + rA * 11.0 + bA) / 11.0f;
        final float b = (float) (rA + gA - bA * 2.0) / 9.0f;

        final float u = (20.0f * rA + 20.0f * gA + 21.0f * bA) / 20.0f;
        final float p2 = (40.0f * rA + 20.0f * gA + bA) / 20.0f;

        float atan2 = (float) Math.atan2(b, a);

        float atanDegrees = atan2 * 180.0f / 3.1415927f;

        // atan2 returns angles in (−π, π], so negative results are lifted by 360. For example, b =
        // −1 and a = 0 give −90°, which becomes 270°.
        if (atanDegrees < 0.0) {
            atanDegrees += 360.0f;
        } else if (atanDegrees >= 360) {
            atanDegrees -= 360.0f;
        }
        final float hRad = atanDegrees * 3.1415927f / 180.0f;

        // Achromatic response relative to the white point. Since j = 100·ac^(c·z), ac = 1 gives J
        // = 100 and ac = 0 gives J = 0.
        final float ac = p2 * viewingConditions.nbb / viewingConditions.aw;

        final float j = 100.0f * (float) Math.pow(ac, viewingConditions.c * viewingConditions.z);

        // Intermediate value of the model that the result does not use
        final float qRoot = (float) Math.sqrt(j / 100.0f);

        float hueP;
        // Hues below 20.14° are shifted up by 360 only for the eccentricity term; for example, 10°
        // becomes 370°. The stored hue keeps the unshifted value.
        if (atanDegrees < 20.14) {
            hueP = atanDegrees + 360.0f;
        } else {
            hueP = atanDegrees;
        }
        float eHue = 0.25f * (float) (Math.cos(hueP * 3.141592653589793 / 180.0 + 2.0) + 3.8);
        float p1 = 50000.0f / 13.0f * eHue * viewingConditions.nc * viewingConditions.ncb;
        float ret = (float) Math.sqrt(a * a
                + b * b);
        // When rA = gA = bA, both a and b are 0, so t, alpha and chroma are all 0.
        float t = p1 * ret / (u + 0.305f);
        float alpha = ((float) Math.pow(t, 0.9)) * ((float) Math.pow(1.64 - Math.pow(0.29, viewingConditions.n), 0.73));

        float c = alpha * (float) Math.sqrt(j / 100.0);
        float m = c * viewingConditions.flRoot;

        // Intermediate value of the model that the result does not use
        float s = (float) Math.sqrt((alpha * viewingConditions.c) / (viewingConditions.aw + 4.0f));

        float jStar = 1.7f * j / (0.007f * j + 1.0f);

        // Log-compresses the colorfulness M; m = 0 gives 0, so aStar and bStar are both 0.
        float logScaledM = 43.85965f * (float) Math.log(0.0228f * m + 1.0f);

        float a1 = logScaledM * (float) Math.cos(hRad);
        float b1 = logScaledM * (float) Math.sin(hRad);

        // Returns hue in [0, 360), chroma c, lightness j, and jStar in the brightness slot.
        return new Cam16Color(atanDegrees, c, j, jStar, a1, b1);
    }
}
