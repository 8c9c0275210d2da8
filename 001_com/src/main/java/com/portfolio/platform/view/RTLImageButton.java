/*
 * An image button that marks each non-null drawable passed to setImageDrawable as auto-mirrored,
 * so it is flipped in right-to-left layouts.
 */
package com.portfolio.platform.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

public class RTLImageButton extends AppCompatImageButton {
    public RTLImageButton(Context context) {
        super(context);
    }

    public RTLImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RTLImageButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // A null drawable is not passed on, so calling this with null leaves the current image in
        // place.
        if (drawable != null) {
            drawable.setAutoMirrored(true);
            super.setImageDrawable(drawable);
        }
    }
}
