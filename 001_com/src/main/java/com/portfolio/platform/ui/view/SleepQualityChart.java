/*
 * Draws a dashed gradient line with a marker bitmap above it, placed at a percentage of the width.
 * The constructor reads line width, colors, the marker drawable and the starting percent, and
 * takes the bitmap out of the drawable. onDraw rebuilds the shader and dash effect from the
 * current width, places the bitmap, then draws the line just below it. setPercent moves the marker
 * by invalidating.
 */
package com.portfolio.platform.ui.view;

import com.portfolio.platform.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Shader.TileMode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SleepQualityChart extends View {
    public static final Companion companion = new Companion(null);
    private Bitmap bitmap;
    private Drawable backgroundDrawable;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lineWidth = 10.0f;
    private int percent = 50;
    private int endColor;
    private int startColor;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public SleepQualityChart(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray typedArray;
        if (context != null) {
            typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.SleepQualityChart);
        } else {
            typedArray = null;
        }
        if (typedArray != null) {
            this.lineWidth = typedArray.getDimension(4, 10.0f);
            this.startColor = typedArray.getColor(1, 0);
            this.endColor = typedArray.getColor(0, 0);
            this.backgroundDrawable = typedArray.getDrawable(3);
            this.percent = typedArray.getInt(2, 0);
        }

        initPaint(this.lineWidth);
        // The cast requires the drawable attribute to be a BitmapDrawable and any other drawable
        // type throws here; a missing drawable leaves the bitmap null, and the line is then drawn
        // near the top.
        BitmapDrawable bitmapDrawable = (BitmapDrawable) this.backgroundDrawable;
        this.bitmap = bitmapDrawable != null ? bitmapDrawable.getBitmap() : null;
        if (typedArray != null) {
            typedArray.recycle();
        }
    }

    /**
     * No attributes are read, so no marker bitmap is set and both colors stay 0.
     */
    public SleepQualityChart(Context context) {
        super(context, null);
        initPaint(this.lineWidth);
    }

    private final void initPaint(float f) {
        this.paint.setDither(true);
        this.paint.setStyle(Style.STROKE);
        this.paint.setStrokeWidth(f);
        this.paint.setAntiAlias(true);
    }

    private final void updateShaders(float f) {
        this.paint.setShader(new LinearGradient(0.0f, 0.0f, f, 0.0f, this.startColor, this.endColor, TileMode.CLAMP));
        // Each dash is a fifth of the width followed by a 6 px gap, so at width 300 four 60 px
        // dashes fit, plus a partial fifth of 36 px.
        this.paint.setPathEffect(new DashPathEffect(new float[]{f / ((float) 5), 6.0f}, 0.0f));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        updateShaders((float) getWidth());
        if (canvas != null) {
            float f = 0.0f;
            if (this.bitmap != null) {
                float width = (float) this.bitmap.getWidth();
                float height = (float) this.bitmap.getHeight();
                // The marker x is the percent of the canvas width: width 300 and percent 90 give
                // 270; with a 40 px wide bitmap, 270 + 40 exceeds 300, so the clamp below moves it
                // to 260.
                float width2 = (canvas.getWidth() * this.percent) / 100.0f;
                // Keep the marker bitmap inside the canvas
                if (width2 + width > ((float) canvas.getWidth())) {
                    width2 = ((float) canvas.getWidth()) - width;
                }
                canvas.drawBitmap(this.bitmap, width2, 0.0f, this.paint);
                f = height;
            }
            // The stroke is centered on its y, so adding half the line width puts its top edge 2
            // px under the bitmap: a 30 px bitmap and a 10 px line give y = 37.
            float f2 = f + (this.lineWidth / ((float) 2)) + 2.0f;
            canvas.drawLine(0.0f, f2, (float) canvas.getWidth(), f2, this.paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Bitmap bitmap2 = this.bitmap;
        if (bitmap2 != null) {
            bitmap2.getHeight();
        }
        float currentLineWidth = this.lineWidth;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int width = widthSize;
        if (widthMode != MeasureSpec.AT_MOST && widthMode != MeasureSpec.UNSPECIFIED && widthMode != MeasureSpec.EXACTLY) {
            width = 0;
        }
        int height = heightSize;
        if (heightMode == MeasureSpec.UNSPECIFIED) {
            // Without a height constraint, fit the bitmap plus twice the line width
            Bitmap bitmap3 = this.bitmap;
            int bitmapHeight = bitmap3 != null ? bitmap3.getHeight() : 0;
            // A 10 px line and a 30 px bitmap give 50 px.
            height = ((int) this.lineWidth) * 2 + bitmapHeight;
        } else if (heightMode != MeasureSpec.AT_MOST && heightMode != MeasureSpec.EXACTLY) {
            height = 0;
        }
        setMeasuredDimension(width, height);
    }

    /**
     * Values above 100 still end at the right edge through the clamp in onDraw.
     */
    public final void setPercent(int percent) {
        this.percent = percent;
        invalidate();
    }
}
