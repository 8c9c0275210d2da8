package com.portfolio.platform.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The app's button: layouts and bindings use it wherever a plain button stands, and the
 * views of this folder extend it.
 */
public class FlexibleButton extends AppCompatButton {
    public FlexibleButton(Context context) {
        super(context);
    }

    public FlexibleButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public FlexibleButton(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
