/*
 * Builds a horizontal button from an inflated layout holding an icon and a text label, styled from
 * XML attributes. When attributes are given, init reads icon, color, text and size values, applies
 * them and calls applyState(true), so such a button starts with its selected icon and color.
 * applyState later swaps between the selected and unselected resources. Titles set through init or
 * setText are upper-cased.
 */
package com.portfolio.platform.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import com.solrerio.blesdk.obfuscated.LanguageHelper;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.R;

/**
 * A compound linearlayout view with an ImageView on the left and a TextView on the right
 */
public class LeftDrawableButton extends LinearLayout {
    /**
     * -1 marks a resource that was not given; applyState skips such values and leaves the current
     * icon or color in place.
     */
    private int unselectedTextColorResId = -1;
    private int selectedTextColorResId = -1;
    private int iconResId = -1;
    private int unselectedIconResId = -1;
    /**
     * Only values above 0 are used, so both the unset 0 and the -1 attribute default skip the text
     * lookup.
     */
    private int textResId;
    private TextView titleText;
    private ImageView iconView;

    /**
     * Public Constructor
     *
     * @param context the current context
     */
    public LeftDrawableButton(final Context context) {
        super(context);
        // init looks up the child views only when attributes exist, so with null attributes this
        // constructor finds them itself after inflating.
        init(context, null);
        iconView = findViewById(R.id.view_left_icon);
        titleText = findViewById(R.id.view_left_text);
    }

    /**
     * Public Constructor
     *
     * @param context the current context
     * @param attrs   the attribute set of this compound view
     */
    public LeftDrawableButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Public Constructor
     *
     * @param context  the current context
     * @param attrs    the attribute set of this compound view
     * @param defStyle the style attribute
     */
    public LeftDrawableButton(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(final Context context, final AttributeSet attrs) {
        inflate(context, R.layout.view_left_drawable_button, this);
        if (attrs != null) {
            final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.LeftDrawableButton);
            // View background drawable
            final Drawable backgroundDrawable = typedArray.getDrawable(0);
            // Icon drawable resId
            iconResId = typedArray.getResourceId(2, -1);
            // Unselected icon drawable resId
            unselectedIconResId = typedArray.getResourceId(3, -1);
            final String titleString = typedArray.getString(5);
            // The pixel size comes back as an int; -1 is the default that the check below treats
            // as no size given.
            final float fontSize = typedArray.getDimensionPixelSize(9, -1);
            // Selected text color resId
            selectedTextColorResId = typedArray.getResourceId(6, -1);
            // Unselected text color resId
            unselectedTextColorResId = typedArray.getResourceId(7, -1);
            // Text resId
            textResId = typedArray.getResourceId(8, -1);
            final boolean singleLine = typedArray.getBoolean(4, true);

            // Load view background drawable
            if (backgroundDrawable != null) {
                setBackground(backgroundDrawable);
            }
            iconView = findViewById(R.id.view_left_icon);
            titleText = findViewById(R.id.view_left_text);
            if (!TextUtils.isEmpty(titleString)) {
                final String value = titleString.toUpperCase();
                titleText.setText(value);
            }
            // Runs after the plain string, so a text resource wins when both attributes are set;
            // it is loaded through LanguageHelper from PortfolioApp.instance rather than this
            // view's context.
            if (textResId > 0) {
                final String value = LanguageHelper.getString(PortfolioApp.instance, textResId).toUpperCase();
                titleText.setText(value);
            }
            if (fontSize != -1) {
                titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
            }
            titleText.setSingleLine(singleLine);
            // Ends init in the selected look; callers switch to the unselected one with
            // applyState(false).
            applyState(true);
            typedArray.recycle();
        }
    }

    public void applyState(final boolean selected) {
        if (selected) {
            if (iconResId != -1 && iconView != null) {
                iconView.setImageResource(iconResId);
            }
            if (selectedTextColorResId != -1 && titleText != null) {
                titleText.setTextColor(ContextCompat.getColor(getContext(), selectedTextColorResId));
            }
        } else {
            if (unselectedIconResId != -1 && iconView != null) {
                iconView.setImageResource(unselectedIconResId);
            }
            if (unselectedTextColorResId != -1 && titleText != null) {
                titleText.setTextColor(ContextCompat.getColor(getContext(), unselectedTextColorResId));
            }
        }
    }

    /**
     * Changes only the icon view's selected state, which a state-list drawable can react to; it
     * does not swap resources as applyState does.
     */
    public void setIconSelected(final boolean selected) {
        if (iconView != null) {
            iconView.setSelected(selected);
        }
    }

    public void setText(final String text) {
        // toUpperCase with no locale argument uses the default locale, as the title conversions in
        // init do.
        final String value = text.toUpperCase();
        if (titleText != null) {
            titleText.setText(value);
        }
    }
}
