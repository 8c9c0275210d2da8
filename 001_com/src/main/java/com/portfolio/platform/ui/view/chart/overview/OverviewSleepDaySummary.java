/*
 * Draws a horizontal bar split into three coloured segments (awake, light and deep), whose widths
 * are shares of the view width minus a margin on each side. setRatios stores the shares and
 * requests a layout. onMeasure turns the shares into segment rectangles and a bounding rectangle,
 * and onDraw clears a rounded area and paints the segments behind it. Colours, corner radius and
 * margin are read from the OverviewSleepDaySummary styleable in the constructor.
 */
package com.portfolio.platform.ui.view.chart.overview;

import com.portfolio.platform.R;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.view.View;

import com.solrerio.blesdk.obfuscated.CanvasShapes;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.log.ILocalFLogger;

public final class OverviewSleepDaySummary extends View
{


    private final String TAG = "OverviewSleepDaySummary";
    private int awakeColor;
    private RectF boundsRect;
    private float cornerRadius;
    private int deepColor;
    private RectF firstSegmentRect;
    private float firstSegmentWidth;
    private float firstRatio;
    private int lightColor;
    private RectF secondSegmentRect;
    private float secondSegmentWidth;
    private float secondRatio;
    private RectF thirdSegmentRect;
    private float thirdSegmentWidth;
    private float thirdRatio;
    private float margin;
    private final Paint mPaint;
    /**
     * Both modes are swapped on the shared mPaint: onDraw sets CLEAR, and each drawSegment call
     * sets DST_OVER.
     */
    private final PorterDuffXfermode clearMode;
    private final PorterDuffXfermode dstOverMode;

    public OverviewSleepDaySummary(Context context)
    {
        this(context, null);
    }

    public OverviewSleepDaySummary(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public OverviewSleepDaySummary(Context context, AttributeSet attrs, int defStyleAttr)
    {
        this(context, attrs, defStyleAttr, 0);
    }

    public OverviewSleepDaySummary(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.firstSegmentRect = new RectF();
        this.secondSegmentRect = new RectF();
        this.thirdSegmentRect = new RectF();
        this.mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.boundsRect = new RectF();
        this.clearMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        this.dstOverMode = new PorterDuffXfermode(PorterDuff.Mode.DST_OVER);
        // With a null attrs or context, the colours, radius and margin all stay 0. The 5 px and 30
        // px defaults apply only when attributes are given but these two are absent.
        if ((attrs != null) && (context != null)) {
            Resources.Theme theme = context.getTheme();
            if (theme != null) {
                TypedArray typedArray = theme.obtainStyledAttributes(attrs, R.styleable.OverviewSleepDaySummary, 0, 0);
                if (typedArray != null) {
                    try {
                        // Styleable indexes: 3 is deep, 4 light, 0 awake, 2 corner radius and 1
                        // margin.
                        this.deepColor = typedArray.getColor(3, 0);
                        this.lightColor = typedArray.getColor(4, 0);
                        this.awakeColor = typedArray.getColor(0, 0);
                        this.cornerRadius = (float)typedArray.getDimensionPixelSize(2, 5);
                        this.margin = (float)typedArray.getDimensionPixelSize(1, 30);
                    }
                    catch (Exception exception) {
                        ILocalFLogger iLocalFLogger = FLogger.INSTANCE.getLocal();
                        String tag = this.TAG;
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("constructor - e=");
                        stringBuilder.append(exception);
                        iLocalFLogger.d(tag, stringBuilder.toString());
                    }
                    finally {
                        typedArray.recycle();
                    }
                }
            }
        }
        // Runs after the attribute read whether or not that read threw.
        this.initPaint();
    }

    private final void initPaint()
    {
        this.mPaint.setAntiAlias(true);
        this.mPaint.setStyle(Paint.Style.FILL);
    }

    private final void drawSegment(Canvas canvas, RectF rectF, int n)
    {
        this.mPaint.setColor(n);
        // DST_OVER puts the colour behind what the canvas already holds, so it shows only where
        // pixels are transparent or translucent, such as the area cleared in onDraw.
        this.mPaint.setXfermode((Xfermode)this.dstOverMode);
        canvas.drawRect(rectF, this.mPaint);
    }

    public final String getTAG()
    {
        return this.TAG;
    }

    /**
     * The segment rectangles are computed in onMeasure, so new ratios request a layout, whose
     * measure pass places the segments again.
     */
    public final void setRatios(float firstRatio, float secondRatio, float thirdRatio)
    {
        this.firstRatio = firstRatio;
        this.secondRatio = secondRatio;
        this.thirdRatio = thirdRatio;
        this.requestLayout();
        this.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        if (canvas != null)
        {
            // clear a rounded area first; the segments are then drawn behind it (DST_OVER)
            this.mPaint.setColor(0);
            this.mPaint.setXfermode((Xfermode)this.clearMode);
            // The segments are then drawn in the order awake, light, deep, left to right.
            CanvasShapes.drawRoundRect(canvas, this.boundsRect.left, this.boundsRect.top, this.boundsRect.right, this.boundsRect.bottom, this.cornerRadius, this.cornerRadius, true, true, true, true, this.mPaint);
            this.drawSegment(canvas, this.firstSegmentRect, this.awakeColor);
            this.drawSegment(canvas, this.secondSegmentRect, this.lightColor);
            this.drawSegment(canvas, this.thirdSegmentRect, this.deepColor);
        }
    }

    @Override
    protected void onMeasure(int w, int h)
    {
        // Both specs are taken at their size whatever their mode, so the view takes exactly what
        // its parent offers.
        w = View.MeasureSpec.getSize((int)w);
        h = View.MeasureSpec.getSize((int)h);
        this.setMeasuredDimension(w, h);
        // Example: width 400, margin 30 and ratios 0.5, 0.3 and 0.2 give 340 px usable, with awake
        // at 30–200, light at 200–302 and deep at 302–370.
        float f = (float)w - this.margin * 2;
        this.firstSegmentWidth = this.firstRatio * f;
        this.secondSegmentWidth = this.secondRatio * f;
        this.thirdSegmentWidth = f * this.thirdRatio;
        this.boundsRect.set(this.margin, 0.0f, (float)w - this.margin, (float)h);
        this.firstSegmentRect.set(this.margin, (float)0, this.margin + this.firstSegmentWidth, (float)h);
        this.secondSegmentRect.set(this.margin + this.firstSegmentWidth, (float)0, this.margin + this.firstSegmentWidth + this.secondSegmentWidth, (float)h);
        // The third rectangle ends at the right margin, so it fills whatever the first two leave,
        // whatever thirdRatio is.
        this.thirdSegmentRect.set(this.margin + this.firstSegmentWidth + this.secondSegmentWidth, (float)0, (float)w - this.margin, (float)h);
    }

}
