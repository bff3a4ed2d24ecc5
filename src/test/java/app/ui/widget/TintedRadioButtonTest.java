/*
 * Checks that turning on material theme colors gives the radio button a per-state tint from
 * AppTheme, and that turning them off clears the tint.
 */
package app.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.content.res.ColorStateList;
import android.view.ContextThemeWrapper;

import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.color.MaterialColors;
import com.talnolor.inspirationalquotes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TintedRadioButtonTest {
    @Test
    public void materialThemeColorsTintPerStateAndFalseClears() {
        // The themed wrapper supplies AppTheme so the color attributes resolve.
        TintedRadioButton button = new TintedRadioButton(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme), null);
        button.setUseMaterialThemeColors(true);
        ColorStateList tint = CompoundButtonCompat.getButtonTintList(button);
        // Entry [0] of CHECKED_STATE_LIST must resolve to colorControlActivated, and entry [1] to
        // a different color.
        int checked = tint.getColorForState(TintedRadioButton.CHECKED_STATE_LIST[0], 0);
        int unchecked = tint.getColorForState(TintedRadioButton.CHECKED_STATE_LIST[1], 0);
        assertEquals(MaterialColors.getColor(button, R.attr.colorControlActivated), checked);
        assertNotEquals(checked, unchecked);
        // A bare checked state must not fall through to the color of entry [1].
        assertNotEquals(unchecked, tint.getColorForState(new int[] {android.R.attr.state_checked}, 0));
        button.setUseMaterialThemeColors(false);
        assertNull(CompoundButtonCompat.getButtonTintList(button));
    }
}
