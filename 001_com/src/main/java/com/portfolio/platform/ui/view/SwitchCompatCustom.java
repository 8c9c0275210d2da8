/*
 * Shows a title next to a toggle view inside a colored frame, all configured from XML attributes
 * in the constructor. The toggle's on or off state is the view's selected state, which
 * updateSelected and setChecked both set.
 */
package com.portfolio.platform.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;

import com.solrerio.blesdk.obfuscated.LanguageHelper;
import com.portfolio.platform.R;
import com.portfolio.platform.view.FlexibleTextView;

/**
 * A switch view control with custom text in front of it
 */
public class SwitchCompatCustom extends FrameLayout {

    private final FrameLayout backgroundFrame;
    private final FlexibleTextView titleView;
    private final View switchView;

    public SwitchCompatCustom(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SwitchCompatCustom);

        // Inflate the layout
        inflate(context, R.layout.view_switch_compat_custom, this);

        switchView = findViewById(R.id.sw_toggle);

        // Load the layout properties
        backgroundFrame = findViewById(R.id.frame_background);
        titleView = findViewById(R.id.tv_title);
        // Only ids above 0 are used, so the -1 default leaves the layout's own text.
        final int textResId = typedArray.getResourceId(4, -1);
        if (textResId > 0) {
            // Add text to title
            titleView.setText(LanguageHelper.getString(context, textResId));
        }
        switchView.setSelected(typedArray.getBoolean(2, false));
        // The size is read in pixels with a default of 16 px and applied in pixels, so no further
        // unit conversion happens.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimensionPixelSize(3, 16));

        final String fontForApp = typedArray.getString(1);
        if (fontForApp != null) {
            // The attribute value is an asset path to a font file; with no value the layout's
            // typeface stays.
            final Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), fontForApp);
            titleView.setTypeface(typeface);
        }

        // Without the attribute the frame falls back to a color from the app resources.
        backgroundFrame.setBackgroundColor(typedArray.getColor(0, getResources().getColor(2131099955)));

        typedArray.recycle();
        // This runs after the attribute-driven setSelected, so the switch keeps the
        // attribute-driven selected state.
        updateSelected(switchView.isSelected());
    }

    public void updateSelected(final boolean selected) {
        switchView.setSelected(selected);
    }

    public void setChecked(final boolean isChecked) {
        switchView.setSelected(isChecked);
    }
}
