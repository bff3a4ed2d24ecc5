package app.ui.widget;

import a5.c_2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.talnolor.inspirationalquotes.R;

import r0.d_2;

import w4.q_2;

/**
 * Radio button that can tint its button with colors taken from the current theme.
 */
public final class TintedRadioButton extends AppCompatRadioButton {

    /**
     * Rows are matched in order and the first match wins. Each row pairs by index with the color
     * array built in getMaterialThemeColorsTintList.
     */
    public static final int[][] CHECKED_STATE_LIST = new int[][] {
            new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
            new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked}
    };

    public ColorStateList materialThemeTintList;
    public boolean useMaterialThemeColors;

    public TintedRadioButton(Context context, AttributeSet attrs) {
        // The parent constructor receives the wrapped context from h5.a_2.a, not the raw one.
        super(h5.a_2.a(context, attrs, R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton), attrs);
        // getContext() returns the context given to super, so attributes resolve against it and
        // not against the constructor parameter.
        Context context2 = getContext();
        TypedArray attributes =
                q_2.d(
                        context2,
                        attrs,
                        d4.a_2.E,
                        R.attr.radioButtonStyle,
                        R.style.Widget_MaterialComponents_CompoundButton_RadioButton);
        // Index 0 and index 1 are positions in the d4.a_2.E attribute array.
        if (attributes.hasValue(0)) {
            ColorStateList tint = c_2.a(context2, attributes, 0);
            d_2.c(this, tint);
        }
        useMaterialThemeColors = attributes.getBoolean(1, false);
        // The TypedArray must not be read after recycle().
        attributes.recycle();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reapplies the theme tint on attach only when the flag is set and d_2.b reports null.
        if (useMaterialThemeColors && d_2.b(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    /**
     * Getter lazily create the tint list for this button based on the Material Theme.
     */
    private ColorStateList getMaterialThemeColorsTintList() {
        // Built once per instance and cached, so later theme changes are not picked up.
        if (materialThemeTintList == null) {
            int[] uncheckedStateList = new int[CHECKED_STATE_LIST.length];

            int colorControlActivated = g1.a_2.e(this, R.attr.colorControlActivated);
            int colorOnSurface = g1.a_2.e(this, R.attr.colorOnSurface);
            int colorSurface = g1.a_2.e(this, R.attr.colorSurface);

            // Indices follow CHECKED_STATE_LIST: 0 enabled+checked, 1 enabled+unchecked, 2 and 3
            // disabled. Both disabled rows use the same 0.38 weight.
            uncheckedStateList[0] = g1.a_2.g(colorSurface, colorControlActivated, 1f);
            uncheckedStateList[1] = g1.a_2.g(colorSurface, colorOnSurface, 0.54f);
            uncheckedStateList[2] = g1.a_2.g(colorSurface, colorOnSurface, 0.38f);
            uncheckedStateList[3] = g1.a_2.g(colorSurface, colorOnSurface, 0.38f);

            materialThemeTintList = new ColorStateList(CHECKED_STATE_LIST, uncheckedStateList);
        }
        return materialThemeTintList;
    }

    /**
     * Sets whether the color of the button drawable should be chosen based on the current Material
     * Theme.
     */
    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        // Passing false clears the tint with null, but the cached list is kept for reuse.
        this.useMaterialThemeColors = useMaterialThemeColors;
        d_2.c(this, useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
    }
}
