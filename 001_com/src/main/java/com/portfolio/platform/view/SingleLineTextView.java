package com.portfolio.platform.view;

import android.content.Context;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

public class SingleLineTextView extends FlexibleTextView {
    public SingleLineTextView(Context context) {
        super(context);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public SingleLineTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    // Shrinks the text until it fits without ellipsis
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Layout layout = getLayout();
        if (layout != null) {
            int lineCount = layout.getLineCount();
            if (lineCount > 0 && layout.getEllipsisCount(lineCount - 1) > 0) {
                // The size drops by one pixel per pass, and measure() re-enters this method, so
                // shrinking repeats until the last line is no longer ellipsized.
                setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize() - 1.0f);
                measure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    public SingleLineTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }
}
