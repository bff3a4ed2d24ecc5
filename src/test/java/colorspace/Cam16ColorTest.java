/*
 * Checks that opaque red converts to CAM16 hue, chroma and lightness within 0.05 of the expected
 * values. Converting back, either from the object or from J, C and h alone, must give exactly the
 * same ARGB under default viewing conditions.
 */
package colorspace;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Cam16ColorTest {
    @Test
    public void redHasItsCam16ValuesAndRoundTrips() {
        int red = 0xFFFF0000;
        Cam16Color cam = Cam16Color.fromColor(red);
        assertEquals(27.41, cam.hue, 0.05);
        assertEquals(113.36, cam.chroma, 0.05);
        assertEquals(46.45, cam.lightness, 0.05);
        assertEquals(red, cam.toArgb(ViewingConditions.DEFAULT));
        Cam16Color jch = Cam16Color.fromJch(cam.lightness, cam.chroma, cam.hue);
        assertEquals(red, jch.toArgb(ViewingConditions.DEFAULT));
    }
}
