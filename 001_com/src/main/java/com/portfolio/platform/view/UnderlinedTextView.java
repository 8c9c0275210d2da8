/*
 * Draws an underline beneath the text before the text itself is painted, with color, stroke width,
 * offset and length read from styled attributes. initAttributes fills the fields and the Paint
 * once during construction. onDraw uses them on every frame, underlining every line in full or
 * drawing a centered segment under the last line only.
 */
package com.portfolio.platform.view;

import com.portfolio.platform.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;


public class UnderlinedTextView extends FlexibleTextView {
    /**
     * Distance below each line's baseline, as returned by getLineBounds, at which the underline is
     * drawn.
     */
    private float underlineOffset;
    /**
     * -1 is the default and selects full-width underlines on every line.
     */
    private float underlineWidth;
    private Rect lineRect;
    private final Rect textBounds = new Rect();
    private Paint underlinePaint;

    public UnderlinedTextView(Context context) {
        this(context, (AttributeSet) null, 0);
    }

    public UnderlinedTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public UnderlinedTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initAttributes(context, attributeSet, defStyleAttr);
    }

    private void initAttributes(Context context, AttributeSet attributeSet, int defStyleAttr) {
        float f = context.getResources().getDisplayMetrics().density;
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.UnderlinedTextView, defStyleAttr, 0);
        int color = obtainStyledAttributes.getColor(0, -65536);
        this.underlineWidth = obtainStyledAttributes.getDimension(3, -1.0f);
        // The stroke width defaults to 1 dp, converted with the display density, and the default
        // offset of four stroke widths derives from it.
        float dimension = obtainStyledAttributes.getDimension(2, f * 1.0f);
        this.underlineOffset = obtainStyledAttributes.getDimension(1, dimension * 4.0f);
        obtainStyledAttributes.recycle();
        this.lineRect = new Rect();
        Paint paint = new Paint();
        this.underlinePaint = paint;
        paint.setStyle(Paint.Style.STROKE);
        this.underlinePaint.setColor(color);
        this.underlinePaint.setStrokeWidth(dimension);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int lineCount = getLineCount();
        CharSequence text = getText();
        getPaint().getTextBounds(text.toString(), 0, text.length(), this.textBounds);
        // A width of -1 underlines every line in full; otherwise only the last line, centered
        if (this.underlineWidth == -1.0f) {
            for (int i2 = 0; i2 < lineCount; i2++) {
                // getLineBounds fills lineRect and returns the baseline y of that line.
                int lineBounds = getLineBounds(i2, this.lineRect);
                float f = (float) lineBounds;
                canvas.drawLine((float) this.lineRect.left, this.underlineOffset + f, (float) this.lineRect.right, f + this.underlineOffset, this.underlinePaint);
            }
        } else {
            int lineBounds2 = getLineBounds(getLineCount() - 1, this.lineRect);
            // An equal inset on both sides centers the underline: a 200 px line with
            // underlineWidth 80 gives 60 px per side.
            float width = (((float) this.lineRect.width()) - this.underlineWidth) / 2.0f;
            float f2 = (float) lineBounds2;
            canvas.drawLine(((float) this.lineRect.left) + width, this.underlineOffset + f2, ((float) this.lineRect.right) - width, f2 + this.underlineOffset, this.underlinePaint);
        }
        // The text is drawn last so it sits over the underline.
        super.onDraw(canvas);
    }
}
