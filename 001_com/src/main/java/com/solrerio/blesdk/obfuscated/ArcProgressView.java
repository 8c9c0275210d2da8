/*
 * Draws a single clockwise progress arc in a square centered in the view, starting at 12 o'clock.
 * The constructor fixes the colors and stroke widths and prepares one paint. setPercent or
 * setPercentDecimal stores the value, and each onDraw rebuilds the bounds and sweep angle before
 * drawProgress strokes the arc, so drawProgress needs onDraw to have set both first.
 */
package com.solrerio.blesdk.obfuscated;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

/**
 * A simple arc progress indicator.
 */
public class ArcProgressView extends ProgressBaseView {

    private final Paint arcPaint;

    private RectF rect;

    private int baseStrokeWidth = 1;
    private int strokeWidth = 10;
    private float percent = 0, sweepAngle;

    public ArcProgressView(Context context, int backgroundColor, int progressColor, int fillColor, int baseStrokeWidth, int strokeWidth, boolean enableMonitor, int previousPercent, int highGoalPercentage, int mediumGoalPercent, int lowGoalPercent, boolean drawRoundEnd, boolean isGoalProgress, Drawable goalMarker) {
        super(context);

        this.backgroundColor = backgroundColor;
        this.progressColor = progressColor;
        this.fillColor = fillColor;
        this.baseStrokeWidth = baseStrokeWidth;
        this.strokeWidth = strokeWidth;

        // The progress stroke is never thinner than the base stroke; for example, base 12 and
        // stroke 10 leave strokeWidth at 12.
        if (baseStrokeWidth > this.strokeWidth) {
            this.strokeWidth = this.baseStrokeWidth;
        }

        // default style
        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        // This uses the constructor argument, not the raised field; drawProgress sets the width
        // again from the field before every draw.
        arcPaint.setStrokeWidth(strokeWidth);
        if (drawRoundEnd) {
            arcPaint.setDither(true);
            arcPaint.setStrokeJoin(Paint.Join.ROUND);
            arcPaint.setStrokeCap(Paint.Cap.ROUND);
        }
        // Forces software rendering on API 11 and later, the versions where hardware acceleration
        // can be on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        float baseW = strokeWidth;
        float w = getWidth() - baseW - baseW;
        float h = getHeight() - baseW - baseW;
        float spBodySize = 14;
        float dpBodySize = 8;
        // A fixed margin of 35 plus the larger of 14 and 8, which is 49 pixels.
        float bodySize = 35 + Math.max(spBodySize, dpBodySize);

        // inset the arc by the stroke and a fixed margin, centered in the view
        float arcSize = Math.min(w, h) - bodySize;
        // Integer halves of the view size center the square: a 200 by 200 view with stroke 10
        // gives w 180, arcSize 131 and left 34.5.
        float left = (getWidth() / 2) - (arcSize / 2);
        float top = (getHeight() / 2) - (arcSize / 2);
        float right = (getWidth() / 2) + (arcSize / 2);
        float bottom = (getHeight() / 2) + (arcSize / 2);
        rect = new RectF(left, top, right, bottom);

        // cap at 100 percent so the arc never goes beyond a full circle
        float percent = Math.min(100, this.percent);

        // For example, 25 percent gives a 90 degree sweep.
        sweepAngle = 360.0F * percent / 100;
        drawProgress(canvas);
    }

    /**
     * Draw the progress bar
     *
     * @param canvas Canvas to draw on
     */
    void drawProgress(Canvas canvas) {
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setColor(progressColor);
        // -90 degrees is the top of the oval, and the sweep runs clockwise from there.
        canvas.drawArc(rect, -90, sweepAngle, false, arcPaint);
    }

    @Override
    public int getCurrentPercent() {
        // Rounds the stored, uncapped value, so 42.6 reports 43.
        return Math.round(percent);
    }

    @Override
    public void setPercent(int progress) {
        // Stored without clamping; only onDraw caps the value it draws.
        this.percent = progress;
    }

    @Override
    public void setPercentDecimal(float progress) {
        this.percent = progress;
    }
}
