/*
 * Holds the 3×3 matrices between XYZ, CAM16 RGB and linear sRGB, plus the curve that turns an sRGB
 * channel into linear light.
 */
package colorspace;

/** The sRGB, XYZ and CAM16 RGB conversions that Cam16Color and ViewingConditions use. */
final class CamUtils {

    static final float[][] XYZ_TO_CAM16RGB = {
            {0.401288f, 0.650173f, -0.051461f},
            {-0.250268f, 1.204414f, 0.045854f},
            {-0.002079f, 0.048952f, 0.953127f}
    };

    static final float[][] CAM16RGB_TO_XYZ = {
            {1.8620678f, -1.0112547f, 0.14918678f},
            {0.38752654f, 0.62144744f, -0.00897398f},
            {-0.0158415f, -0.03412294f, 1.0499644f}
    };

    /**
     * The middle row sums to 1.0, so linear white of 100, 100, 100 maps to Y 100.
     */
    static final float[][] SRGB_TO_XYZ = {
            {0.41233894f, 0.35762063f, 0.18051042f},
            {0.2126f, 0.7152f, 0.0722f},
            {0.01932141f, 0.11916382f, 0.9503448f}
    };

    /** An sRGB channel (0..255) as linear light in 0..100. */
    static float linearized(int rgbComponent) {
        float normalized = rgbComponent / 255.0f;
        // For example, 10/255 is 0.0392, which is under the threshold and gives 0.0392/12.92·100 ≈
        // 0.30. 255 takes the power branch and gives exactly 100.
        if (normalized <= 0.04045f) {
            return normalized / 12.92f * 100.0f;
        }
        return (float) Math.pow((normalized + 0.055f) / 1.055f, 2.4f) * 100.0f;
    }
}
