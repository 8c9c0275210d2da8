package com.solrerio.blesdk.obfuscated;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.os.Build;

/**
 * A segmented view to display an "arc" progress bar.
 */
public class ArcProgress extends ProgressBaseView {

    //Properties
    protected boolean shadowEnabled;
    protected int backgroundColor;
    protected int strokeWidth = 5;
    protected float progressPercent;

    protected int shadowOffsetY = 10;
    protected int shadowRadius = 20;
    protected int partCount = 1;

    //Paints
    protected Paint progressPaint;
    protected Paint trackPaint;
    protected Paint shadowPaint;

    //Rectangles representing the progress container
    protected RectF rect;
    protected RectF ovalRect;
    protected int startColor;

    protected double angleStep = 2;//angle of each part
    protected float gapWidth = 2f;
    /**
     * Width of the stroke for the inside of the segment's value indicator.
     */
    protected float innerStrokeWidth = 0;
    /**
     * Width of the stroke of the overall track of the arc segments.
     */
    protected float trackStrokeWidth = 0;
    protected boolean roundCaps;
    protected int inset = 0;

    public ArcProgress(Context context, int backgroundColor, int startColor, int doneColor, int outlineColor, int trackStrokeWidth, int innerStrokeWidth, boolean roundCaps, int inset, int partCount) {
        super(context);
        this.backgroundColor = backgroundColor;
        this.progressColor = doneColor;
        this.partCount = partCount;
        this.fillColor = outlineColor;
        this.innerStrokeWidth = innerStrokeWidth;
        this.trackStrokeWidth = trackStrokeWidth;
        this.startColor = startColor;
        this.roundCaps = roundCaps;
        this.inset = inset;

        initPaints();
    }

    @Override
    public void onDrawProgress(Canvas canvas) {
        // Recomputed on every draw so a changed partCount applies at once.
        angleStep = (360 / (float) partCount);//angle of each part out of the total
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(trackStrokeWidth);
        trackPaint.setColor(backgroundColor);

        float centerX = getWidth() / 2;
        float centerY = getHeight() / 2;
        float width = getWidth();
        float height = getHeight();

        // Leaves room for the inner stroke and three shadow radii so the shadow is not clipped.
        // Example: 300x300, inner 20, shadowRadius 20 gives 220, radius 110.
        float rectSize = Math.min(width, height) - innerStrokeWidth - (shadowRadius * 3);
        float ovalRadius = rectSize / 2;
        rect = new RectF((centerX - ovalRadius), (centerY - ovalRadius), (centerX + ovalRadius), (centerY + ovalRadius));

        //Circle to draw segments over
        float segRadius = (rectSize - innerStrokeWidth + trackStrokeWidth) / 2;
        ovalRect = new RectF(centerX - segRadius + inset, centerY - segRadius + inset, //Draw centered
                centerX + segRadius - inset, centerY + segRadius - inset);

        float threshold = (100F / (float) partCount);//percent covered by each part
        // Rounds to whole parts and caps at 100 percent. Example: 4 parts of 25 percent each, 60
        // percent gives round(2.4) = 2 parts.
        float displayParts = Math.round(Math.min(progressPercent, 100) / threshold);

        float startAngle = 0F;
        int k = 0;
        /*
         Draw Background
          */
        if (inset == 0) {
            //Full segments
            for (int loop = 0; loop < partCount; loop++) {
                float nextPercentAlong = startAngle + threshold;
                //Draw segments in increments along the circle
                drawSegment(canvas, startAngle, nextPercentAlong);
                startAngle = nextPercentAlong;
            }
        } else {
            //Draw the entire circle as a track (larger stroke width, single line)
            drawFullTrack(canvas);

            if (progressPercent == 0) {
                drawDashedTrack(canvas);
            }
        }

        /*
        Draw Progress segment by segment.
         */
        float centerSweepGradientX = width / 2f;
        float centerSweepGradientY = height / 2f;

        SweepGradient sweepGradient = new SweepGradient(centerSweepGradientX, centerSweepGradientY, startColor, progressColor);
        Matrix m = new Matrix();
        // SweepGradient begins at 3 o'clock; rotating by 270 about the centre moves its start to
        // 12 o'clock, where progress begins.
        m.preRotate(270.0f, centerSweepGradientX, centerSweepGradientY);

        sweepGradient.setLocalMatrix(m);
        progressPaint.setShader(sweepGradient);

        //Draw each segment sequentially
        for (int i = k; i < displayParts; i++) {
            float percentAlong = startAngle;
            float nextPercentAlong = percentAlong + threshold;

            // The shadow goes down first so the progress arc covers it.
            if (this.shadowEnabled) {
                drawSegmentWithPaint(canvas, percentAlong, nextPercentAlong, shadowPaint);
            }
            drawSegmentWithPaint(canvas, percentAlong, nextPercentAlong, progressPaint);
            startAngle += threshold;
        }
    }

    /**
     * Draw the track as a dashed circle.
     *
     * @param canvas
     *         {@link Canvas} to draw the dashed track to.
     */
    protected void drawDashedTrack(Canvas canvas) {
        trackPaint.setColor(backgroundColor);
        // 3 px on, 5 px off, phase 1.
        DashPathEffect dashPathEffect = new DashPathEffect(new float[]{3, 5}, 1);

        trackPaint.setPathEffect(dashPathEffect);
        trackPaint.setStrokeWidth(innerStrokeWidth * 2);
        canvas.drawArc(rect, 0, 360, false, trackPaint);

        //Reset to a non-dashed style
        trackPaint.setPathEffect(null);
    }

    /**
     * Draw the track as a long continuous arc line.
     *
     * @param canvas
     *         {@link Canvas} to draw the full track to.
     */
    protected void drawFullTrack(Canvas canvas) {
        canvas.drawArc(ovalRect, 0, 360, false, trackPaint);
        // At 100 percent or more the interior is filled with fillColor. The radius is cut by
        // half the track stroke so the fill reaches the track's inner edge.
        if (progressPercent >= 100) {
            trackPaint.setColor(fillColor);
            trackPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle((ovalRect.left + (ovalRect.width() / 2)), ovalRect.top + (ovalRect.height() / 2), ((ovalRect.width() / 2) - (trackStrokeWidth / 2)), trackPaint);
        }
        // Only the color is restored; the style stays FILL until onDrawProgress sets STROKE again.
        trackPaint.setColor(backgroundColor);
    }

    /**
     * Draw a single segment at the given position.
     *
     * @param canvas
     *         {@link Canvas} to draw the segment to.
     * @param start
     *         {@link Float} representing the percent along the track to start drawing the segment.
     * @param end
     *         {@link Float} representing the percent along the track to stop drawing the segment.
     */
    protected void drawSegment(Canvas canvas, float start, float end) {
        // Converts percent to degrees, shifted by -90 so 0 percent is at 12 o'clock. Example: 25
        // percent gives 0 degrees.
        float startAngle = (start * 360 / 100) - 90;
        float endAngle = (end * 360 / 100) - 90;

        trackPaint.setStrokeWidth(trackStrokeWidth);
        trackPaint.setColor(backgroundColor);

        // A single part is drawn unbroken; with more parts each end is trimmed by half the gap.
        // Example: gapWidth 2 trims 1 degree per end.
        if (partCount > 1) {
            float startAngleOffset = startAngle + gapWidth / 2;
            float sweepAngleOffset = endAngle - gapWidth / 2;
            startAngle = startAngleOffset;
            endAngle = sweepAngleOffset;
        }

        canvas.drawArc(ovalRect, startAngle, endAngle - startAngle, false, trackPaint);
    }

    /**
     * Draw the segment with the given paint to account for the proper stroke width.
     *
     * @param canvas
     *         {@link Canvas} to draw the segment to.
     * @param start
     *         {@link Float} representing the percent along the track to start drawing the segment.
     * @param end
     *         {@link Float} representing the percent along the track to stop drawing the segment.
     * @param paint
     *         {@link Paint} to use to draw the segment.
     */
    protected void drawSegmentWithPaint(Canvas canvas, float start, float end, Paint paint) {
        float startAngle = (start * 360 / 100) - 90;
        float endAngle = (end * 360 / 100) - 90;
        paint.setStrokeWidth(innerStrokeWidth);
        if (partCount > 1) { // Leave space for edges if there are gaps
            float startAngleOffset = startAngle + gapWidth / 2;
            float sweepAngleOffset = endAngle - gapWidth / 2;
            startAngle = startAngleOffset;
            endAngle = sweepAngleOffset;
        }
        // Progress arcs use rect, while the track uses ovalRect.
        canvas.drawArc(rect, startAngle, endAngle - startAngle, false, paint);
    }

    /**
     * Initialize the {@link Paint} objects for our progress bar.
     */
    protected void initPaints() {
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);//Smooth
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setDither(true);
        progressPaint.setStyle(Paint.Style.STROKE);//Style - Just color of edge

        if (roundCaps) {
            progressPaint.setDither(true);//smoothing
            progressPaint.setStrokeJoin(Paint.Join.ROUND);
            progressPaint.setStrokeCap(Paint.Cap.ROUND);
            // Round caps reach past each arc end, so the gap is widened to keep neighbouring caps
            // apart. With defaults it becomes 2 + (5 + 2) = 9.
            gapWidth = (gapWidth + (float) (strokeWidth + gapWidth));
        }

        //Paint for the circle drawn under the segments.
        trackPaint = new Paint(progressPaint);

        shadowPaint = new Paint(progressPaint);
        shadowPaint.setColor(Color.BLACK);
        shadowPaint.setShadowLayer(shadowRadius, 0, shadowOffsetY, Color.BLACK);
        // Alpha 100 out of 255.
        shadowPaint.setAlpha((int) (100));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // A software layer is set so the shadow layer above renders on arcs.
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    public int getCurrentPercent() {
        // Rounds to the nearest whole percent. Example: 49.5 gives 50.
        return Math.round(progressPercent);
    }

    /**
     * @return Integer representing the color when the {@link ArcProgress} is done.
     */
    public int getDoneColor() {
        return progressColor;
    }

    /**
     * Set the number of parts to draw in the progress bar.
     *
     * @param parts
     *         Integer representing {@link ArcProgress#partCount}.
     */
    public void setParts(int parts) {
        this.partCount = parts;

        // When the number of parts goes above 50, drop the round caps and
        // scale down the line pixel widths.
        if (roundCaps && this.partCount > 50) {
            this.roundCaps = false;
            // The int cast truncates. Example: 5 becomes 2.
            strokeWidth = (int) (strokeWidth / 2f);
            innerStrokeWidth = innerStrokeWidth / 2f;
            trackStrokeWidth = trackStrokeWidth / 2f;
            // initPaints never resets gapWidth, so the widened round-cap gap stays until gapWidth
            // is set below.
            initPaints();
            gapWidth = 1f; //Leave a 1 degree gap between parts.
        }
    }

    @Override
    public void setPercent(int percent) {
        // Not clamped; drawing caps the value at 100.
        progressPercent = percent;
    }

    @Override
    public void setPercentDecimal(float percent) {
        progressPercent = percent;
    }

    /**
     * Enable/disable the shadow under the Arc Progress Bar
     *
     * @param shadowEnabled
     *         {@link Boolean}
     */
    public void setShadowEnabled(boolean shadowEnabled) {
        this.shadowEnabled = shadowEnabled;
    }
}
