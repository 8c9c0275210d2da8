package com.portfolio.platform.view;

import android.content.Context;
import android.util.AttributeSet;

import com.solrerio.blesdk.obfuscated.RtlUtils;

/**
 * EditText that passes itself and its context to RtlUtils.apply at the end of every constructor.
 */
public class RTLEditText extends FlexibleEditText {
    public RTLEditText(Context context) {
        super(context);
        setupRtl(context);
    }

    public RTLEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupRtl(context);
    }

    public RTLEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupRtl(context);
    }

    private void setupRtl(Context context) {
        RtlUtils.apply(this, context);
    }
}
