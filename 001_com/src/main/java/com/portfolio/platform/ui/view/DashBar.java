/*
 * Draws a horizontal progress bar as a row of rounded dashes: a solid-colored track with a
 * gradient progress line over it. The constructor reads stroke width, gap, dash count, colors and
 * starting progress from attributes. setLength and setProgress store new values and invalidate.
 * Each onDraw rebuilds the shaders and dash effect from the current width, so the paints follow
 * the latest size and dash count.
 */
package com.portfolio.platform.ui.view;

import com.portfolio.platform.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.graphics.Paint.Style;
import android.graphics.Shader.TileMode;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DashBar extends View {
    public static final Companion companion = new Companion(null);
    private Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float barWidth = 10.0f;
    private float dashGap = 6.0f;
    private int mLength = 4;
    private int mProgress = 50;
    private int endColor;
    private int startColor;
    private int trackColor;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public DashBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray typedArray;
        if (context != null) {
            typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.DashBar);
        } else {
            typedArray = null;
        }
        if (typedArray != null) {
            this.barWidth = typedArray.getDimension(6, 10.0f);
            this.dashGap = typedArray.getDimension(3, 6.0f);
            this.mLength = typedArray.getInteger(4, 4);
            this.startColor = typedArray.getColor(2, 0);
            this.endColor = typedArray.getColor(1, 0);
            this.trackColor = typedArray.getColor(0, 0);
            this.mProgress = typedArray.getInt(5, 0);
        }
        initPaint(this.barWidth);
        // The dashed paints are drawn through the software layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        if (typedArray != null) {
            typedArray.recycle();
        }

    }

    private final void initPaint(float f) {
        this.progressPaint.setDither(true);
        this.progressPaint.setStyle(Style.STROKE);
        this.progressPaint.setStrokeWidth(f);
        this.progressPaint.setAntiAlias(true);
        this.progressPaint.setStrokeCap(Cap.ROUND);
        this.progressPaint.setStrokeJoin(Join.ROUND);
    }

    private final void updateShaders(float f) {
        this.progressPaint.setShader(new LinearGradient(0.0f, 0.0f, f, 0.0f, this.startColor, this.endColor, TileMode.CLAMP));
        // The dash length spreads the dash count over the line, which runs from x=10 to width-10:
        // subtract the 20 px of inset and the gaps between dashes, then divide. For width 320, 4
        // dashes and a gap of 6: (320 - 20 - 3*6) / 4 = 70.5, and 4*70.5 + 3*6 = 300 fills the
        // line exactly.
        this.progressPaint.setPathEffect(new DashPathEffect(new float[]{((f - 20.0f) - (((float) (this.mLength - 1)) * this.dashGap)) / ((float) this.mLength), this.dashGap}, 0.0f));
        // Copying after the dash effect is set gives the track the same stroke width, round caps
        // and dash pattern, so track and progress dashes line up.
        this.trackPaint = new Paint(this.progressPaint);
        // A gradient with equal end colors paints the track in a single solid color.
        this.trackPaint.setShader(new LinearGradient(0.0f, 0.0f, f, 0.0f, this.trackColor, this.trackColor, TileMode.CLAMP));
    }

    @Keep
    public final void setLength(int length) {
        this.mLength = length;
        invalidate();
    }

    @Keep
    public final void setProgress(int progress) {
        this.mProgress = progress;
        invalidate();
    }

    public DashBar(Context context) {
        super(context, null);
        initPaint(this.barWidth);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        updateShaders((float) getWidth());
        if (canvas != null) {
            float f = 2.0f;
            float height = ((float) canvas.getHeight()) / f;
            float width = (float) canvas.getWidth();
            canvas.drawLine(10.0f, height, width - 10.0f, height, this.trackPaint);
            // The progress line ends at the given percent of the width minus the 10 px inset: at
            // 50 percent of a 320 px canvas it runs from 10 to 150.
            canvas.drawLine(10.0f, height, ((width * ((float) this.mProgress)) / 100) - 10.0f, height, this.progressPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int width = widthSize;
        if (widthMode != MeasureSpec.AT_MOST && widthMode != MeasureSpec.UNSPECIFIED && widthMode != MeasureSpec.EXACTLY) {
            width = 0;
        }
        int height = heightSize;
        // With a 10 px bar width an unspecified height measures 20 px; since the line is drawn at
        // half the canvas height, this leaves half a bar width above and below the stroke.
        if (heightMode == MeasureSpec.UNSPECIFIED) {
            // Without a height constraint, leave room for twice the bar width
            height = ((int) this.barWidth) * 2;
        } else if (heightMode != MeasureSpec.AT_MOST && heightMode != MeasureSpec.EXACTLY) {
            height = 0;
        }
        setMeasuredDimension(width, height);
    }
}
