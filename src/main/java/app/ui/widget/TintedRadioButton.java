package app.ui.widget;

import com.google.android.material.resources.MaterialResources;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;
import com.talnolor.inspirationalquotes.R;

import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.internal.ThemeEnforcement;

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
        // The parent constructor receives the wrapped context from MaterialThemeOverlay.wrap, not the raw one.
        super(MaterialThemeOverlay.wrap(context, attrs, R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton), attrs);
        // getContext() returns the context given to super, so attributes resolve against it and
        // not against the constructor parameter.
        Context context2 = getContext();
        TypedArray attributes =
                ThemeEnforcement.obtainStyledAttributes(
                        context2,
                        attrs,
                        R.styleable.MaterialRadioButton,
                        R.attr.radioButtonStyle,
                        R.style.Widget_MaterialComponents_CompoundButton_RadioButton);
        // The indices are positions in the MaterialRadioButton attribute array.
        if (attributes.hasValue(R.styleable.MaterialRadioButton_buttonTint)) {
            ColorStateList tint = MaterialResources.getColorStateList(context2, attributes, R.styleable.MaterialRadioButton_buttonTint);
            CompoundButtonCompat.setButtonTintList(this, tint);
        }
        useMaterialThemeColors = attributes.getBoolean(R.styleable.MaterialRadioButton_useMaterialThemeColors, false);
        // The TypedArray must not be read after recycle().
        attributes.recycle();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reapplies the theme tint on attach only when the flag is set and getButtonTintList reports null.
        if (useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    /**
     * Getter lazily create the tint list for this button based on the Material Theme.
     */
    private ColorStateList getMaterialThemeColorsTintList() {
        // Built once per instance and cached, so later theme changes are not picked up.
        if (materialThemeTintList == null) {
            int[] stateColors = new int[CHECKED_STATE_LIST.length];

            int colorControlActivated = MaterialColors.getColor(this, R.attr.colorControlActivated);
            int colorOnSurface = MaterialColors.getColor(this, R.attr.colorOnSurface);
            int colorSurface = MaterialColors.getColor(this, R.attr.colorSurface);

            // Indices follow CHECKED_STATE_LIST: 0 enabled+checked, 1 enabled+unchecked, 2 and 3
            // disabled. Both disabled rows use the same 0.38 weight.
            stateColors[0] = MaterialColors.layer(colorSurface, colorControlActivated, 1f);
            stateColors[1] = MaterialColors.layer(colorSurface, colorOnSurface, 0.54f);
            stateColors[2] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
            stateColors[3] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);

            materialThemeTintList = new ColorStateList(CHECKED_STATE_LIST, stateColors);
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
        CompoundButtonCompat.setButtonTintList(this, useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
    }
}
