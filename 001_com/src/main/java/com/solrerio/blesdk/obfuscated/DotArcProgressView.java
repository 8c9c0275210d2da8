/*
 * Draws a background ring, a progress arc from 12 o'clock and, when showDot is set, a dot where
 * the arc ends. Each onDraw computes two squares: rect for the progress arc and the dot's path,
 * and arcBounds, shrunk by arcInset on every side, for the background ring. It then calls
 * drawBackground, drawProgress and drawDot in that order. drawDot reads the sweepAngle that
 * drawProgress has just set and reuses the same paint, so it first resets the path effect and
 * style that drawProgress may have left on it.
 */
package com.solrerio.blesdk.obfuscated;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;

public class DotArcProgressView extends ProgressBaseView {

    private final Paint backgroundPaint;

    private final Paint paint;

    private RectF rect;
    /**
     * The stroke width used to paint the background ring
     */
    private int backStrokeWidth = 2;
    /**
     * The stroke width used to paint the progress arc
     */
    private int progressStrokeWidth = 2;

    private int percent = 0, dotRadius = 5;

    /**
     * Pixels by which the background ring sits inside the progress arc on each side.
     */
    private int arcInset = 10;

    private RectF arcBounds;

    /**
     * drawProgress sets this on every draw; the starting 120 is what getAngle returns before the
     * first draw.
     */
    private float sweepAngle;

    private boolean showBackground = true;
    /**
     * While false, setPercent caps the stored percent at 100.
     */
    private boolean allowOverflow = false;
    private boolean showDot = true;

    public DotArcProgressView(Context context, int backColor, int progColor, int fillColor, int backStrokeWidth, int progressStroke, int arcInset, int dotRadius, boolean showBg, boolean showDot) {
        super(context);

        backgroundColor = backColor;
        this.progressColor = progColor;
        this.fillColor = fillColor;
        this.backStrokeWidth = backStrokeWidth;
        this.progressStrokeWidth = progressStroke;
        this.showBackground = showBg;
        this.dotRadius = dotRadius;
        this.showDot = showDot;
        this.arcInset = arcInset;

        // The progress stroke is raised to at least the background stroke width.
        if (backStrokeWidth > this.progressStrokeWidth) {
            this.progressStrokeWidth = this.backStrokeWidth;
        }

        // default style
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        // Width 1 only seeds the copy below; each draw method sets its own width before drawing.
        paint.setStrokeWidth(1);

        // Copies antialiasing and the stroke style, so the background can change color and style
        // without touching paint.
        backgroundPaint = new Paint(paint);
        sweepAngle = 120;
    }

    /**
     * Draw the background ring, filled once the goal is reached
     *
     * @param canvas Canvas to draw on
     */
    void drawBackground(Canvas canvas) {
        backgroundPaint.setStrokeWidth(backStrokeWidth);

        // Without overflow this is reached only at exactly 100; the inner disc is then filled with
        // fillColor under the ring.
        if (percent >= 100) {
            backgroundPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            backgroundPaint.setColor(fillColor);
            canvas.drawCircle(arcBounds.left + (arcBounds.width() / 2), arcBounds.top + (arcBounds.height() / 2), arcBounds.width() / 2, backgroundPaint);
        }

        // The style is restored here on every call because the fill branch switched it.
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setColor(backgroundColor);
        canvas.drawArc(arcBounds, -90, 360.0F, false, backgroundPaint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        float baseW = progressStrokeWidth;
        float w = getWidth() - baseW - baseW;
        float h = getHeight() - baseW - baseW;
        // Leaves room for the dot: a 100 by 100 view with stroke 4 and dotRadius 5 gives w 92,
        // arcSize 82, and rect from 9 to 91.
        float spBodySize = dotRadius * 2;

        // inset the arc by the stroke and the dot so the dot stays inside the view
        float arcSize = Math.min(w, h) - spBodySize;
        float left = (getWidth() / 2) - (arcSize / 2);
        float top = (getHeight() / 2) - (arcSize / 2);
        float right = (getWidth() / 2) + (arcSize / 2);
        float bottom = (getHeight() / 2) + (arcSize / 2);
        rect = new RectF(left, top, right, bottom);
        arcBounds = new RectF(left + arcInset, top + arcInset, right - arcInset, bottom - arcInset);
        drawBackground(canvas);

        drawProgress(canvas);

        if (showDot) {
            drawDot(canvas);
        }
    }

    /**
     * Draw the progress bar, dashed as a full circle while there is no progress
     *
     * @param canvas Canvas to draw on
     */
    void drawProgress(Canvas canvas) {
        // At zero progress, a dashed full circle in the background color is drawn with 3 pixels on
        // and 5 off; the 360 sweep also puts the dot at the top.
        if (percent == 0) {
            paint.setColor(backgroundColor);
            DashPathEffect dashEffect = new DashPathEffect(new float[]{3, 5}, 1);
            paint.setPathEffect(dashEffect);
            sweepAngle = 360;
        } else {
            paint.setColor(progressColor);
            paint.setPathEffect(null);
            // For example, 25 percent gives 90 degrees.
            sweepAngle = percent * 360.0F / 100;
        }
        paint.setStrokeWidth(progressStrokeWidth);

        canvas.drawArc(rect, -90, sweepAngle, false, paint);
    }

    void drawDot(Canvas canvas) {
        // Clears the dash that drawProgress leaves at zero progress.
        paint.setPathEffect(null);
        // Subtracting 90 converts the sweep into an angle measured from 3 o'clock, so the dot sits
        // where the arc ends, on a circle of radius rect.width()/2 around the view center; 25
        // percent gives angle 0 and puts the dot at the right edge of rect.
        float dotX = (float) (getWidth() / 2 + ((rect.width() / 2) * Math.cos(Math.toRadians(sweepAngle - 90))));
        float dotY = (float) (getHeight() / 2 + ((rect.width() / 2) * Math.sin(Math.toRadians(sweepAngle - 90))));

        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);

        // A white filled disc, then an outline in the arc's color using the progress stroke width
        // still set on paint.
        canvas.drawCircle(dotX, dotY, dotRadius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(percent == 0 ? backgroundColor : progressColor);
        int dotBarWidthHalf = dotRadius;
        canvas.drawArc(new RectF(dotX - dotBarWidthHalf, dotY - dotBarWidthHalf, dotX + dotBarWidthHalf, dotY + dotBarWidthHalf), -90, 360.0F, false, paint);
    }

    public float getAngle() {
        return sweepAngle;
    }

    @Override
    public int getCurrentPercent() {
        return percent;
    }

    public void setAngle(float angle) {
        // The next drawProgress overwrites this value from percent.
        this.sweepAngle = angle;
    }

    @Override
    public void setPercent(int progress) {
        this.percent = allowOverflow ? progress : Math.min(progress, 100);
    }
}
