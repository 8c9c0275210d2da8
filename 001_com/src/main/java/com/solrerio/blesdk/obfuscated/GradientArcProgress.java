package com.solrerio.blesdk.obfuscated;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;

/**
 * ArcProgress specialization that draws its progress segments in the start color, each with a colored segment end.
 */
public class GradientArcProgress extends ArcProgress {

    public GradientArcProgress(Context context, int backgroundColor, int startColor, int doneColor, int trackStrokeWidth, int innerStrokeWidth, boolean roundCaps, int inset, int parts) {
        // doneColor is passed for both the done and the outline color.
        super(context, backgroundColor, startColor, doneColor, doneColor, trackStrokeWidth, innerStrokeWidth, roundCaps, inset, parts);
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
    @Override
    public void drawSegment(Canvas canvas, float start, float end) {
        float startAngle = start * 360 / 100;
        float endAngle = end * 360 / 100;

        trackPaint.setStrokeWidth(trackStrokeWidth);
        trackPaint.setColor(backgroundColor);

        // Example: start 0 and end 25 percent give 0 and 90 degrees; with gapWidth 2 the arc
        // starts at -89 and sweeps 88, leaving half a gap at each end.
        float startAngleOffset = startAngle - 90f + gapWidth / 2;

        float traverseCircleStart;
        float traverseCircleSweep;

        traverseCircleStart = startAngle - 90f + gapWidth / 2;
        traverseCircleSweep = endAngle - 90f - gapWidth / 2 - startAngleOffset;

        //First draw the colored segment end, then the segment itself.
        drawColoredSegment(canvas, start, trackPaint.getColor());
        // The end mark is drawn first so the track arc is painted over it.
        canvas.drawArc(ovalRect, traverseCircleStart, traverseCircleSweep, false, trackPaint);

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
    @Override
    public void drawSegmentWithPaint(Canvas canvas, float start, float end, Paint paint) {
        float startAngle = start * 360 / 100;
        float endAngle = end * 360 / 100;

        // Progress and shadow arcs use innerStrokeWidth and are drawn on ovalRect, the same circle
        // as the track.
        paint.setStrokeWidth(innerStrokeWidth);

        float startAngleOffset = startAngle - 90f + gapWidth / 2;
        float traverseCircleStart;
        float traverseCircleSweep;

        traverseCircleStart = startAngle - 90f + gapWidth / 2;
        traverseCircleSweep = endAngle - 90f - gapWidth / 2 - startAngleOffset;

        canvas.drawArc(ovalRect, traverseCircleStart, traverseCircleSweep, false, paint);
    }

    /**
     * Draws a segment with all corners shown.
     *
     * @param canvas
     *         {@link Canvas} to draw the segment to.
     * @param start
     *         {@link Float} representing the percent along the track to start drawing the segment.
     * @param color
     *         {@link Integer} color to draw the segment with.
     */
    public void drawColoredSegment(Canvas canvas, float start, int color) {
        // The mark spans gapWidth centred on the start position. Example: start 25 percent with
        // gapWidth 2 covers -1 to 1 degree, at 3 o'clock.
        float startAngle = start * 360f / 100 - 90;
        float sweepAngle = gapWidth / 2;
        float segmentEndAngle = startAngle + sweepAngle;
        float segmentStartAngle = startAngle - gapWidth / 2;
        // Works on a copy so the style, width and color changes here do not carry into
        // progressPaint.
        Paint segmentPaint = new Paint(progressPaint);
        segmentPaint.setStyle(Paint.Style.STROKE);
        segmentPaint.setStrokeWidth(trackStrokeWidth * 3);
        segmentPaint.setColor(color);
        // Grows ovalRect by trackStrokeWidth on every side for the triple-width stroke.
        RectF fatRect = new RectF(ovalRect.left - trackStrokeWidth, ovalRect.top - trackStrokeWidth, ovalRect.right + trackStrokeWidth, ovalRect.bottom + trackStrokeWidth);
        canvas.drawArc(fatRect, segmentStartAngle, segmentEndAngle - segmentStartAngle, false, segmentPaint);
    }

    @Override
    public void draw(Canvas canvas) {
        angleStep = (360 / (float) partCount);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(trackStrokeWidth);
        trackPaint.setColor(backgroundColor);

        float centerX = getWidth() / 2;
        float centerY = getHeight() / 2;
        float width = getWidth();
        float height = getHeight();
        // Example: width 400, paddings 16 each and extraPadding 36 px give (200 - 16 - 16 - 36) *
        // 2 = 264, radius 132.
        float extraPadding = UnitConverter.dpToPx(12f);
        float backgroundWidth = (centerX - getPaddingStart() - getPaddingEnd() - extraPadding) * 2f;
        float ovalRadius = backgroundWidth / 2;

        rect = new RectF((centerX - ovalRadius), (centerY - ovalRadius), (centerX + ovalRadius), (centerY + ovalRadius));

        float segmentProgressRadius = (backgroundWidth - innerStrokeWidth + trackStrokeWidth) / 2;
        // Pulled in by inset plus twice trackStrokeWidth on each side.
        ovalRect = new RectF(centerX - segmentProgressRadius + inset + (trackStrokeWidth * 2), centerY - segmentProgressRadius + inset + (trackStrokeWidth * 2), //Draw centered
                centerX + segmentProgressRadius - inset - (trackStrokeWidth * 2), centerY + segmentProgressRadius - inset - (trackStrokeWidth * 2));

        float threshold = (100F / (float) partCount);//percent covered by each part
        // Rounds to the nearest whole part and caps at 100 percent. Example: 10 parts, 34 percent
        // gives 3; 35 percent gives 4.
        float displayParts = Math.round(Math.min(progressPercent, 100) / threshold);

        float startAngle = 0F;
        int k = 0;
        /*
         Draw Background
          */
        if (inset == 0) {
            for (int loop = 0; loop < partCount; loop++) {
                float nextPercentAlong = startAngle + threshold;
                //Draw segments in increments along the circle
                drawSegment(canvas, startAngle, nextPercentAlong);
                // startAngle holds a percent along the track, not degrees.
                startAngle = nextPercentAlong;
            }
        } else {
            drawFullTrack(canvas);

            // An empty ring gets the dashed track over the full track.
            if (progressPercent == 0) {
                drawDashedTrack(canvas);
            }
        }

      /*
      Draw Progress segment by segment.
       */
        float centerSweepGradientX = width / 2f;
        float centerSweepGradientY = height / 2f;

        SweepGradient sweepGradient = new SweepGradient(centerSweepGradientX, centerSweepGradientY, startColor, getDoneColor());
        Matrix m = new Matrix();
        m.preRotate(270.0f, centerSweepGradientX, centerSweepGradientY);

        sweepGradient.setLocalMatrix(m);
        // Progress parts are drawn in the solid startColor.
        progressPaint.setColor(startColor);

        for (int i = k; i < displayParts; i++) {

            float percentAlong = startAngle;
            float nextPercentAlong = percentAlong + threshold;
            if (this.shadowEnabled) {
                drawSegmentWithPaint(canvas, percentAlong, nextPercentAlong, shadowPaint);
            }

            // Each filled part gets its end mark before the arc, so the arc covers the inner part
            // of the mark.
            drawColoredSegment(canvas, nextPercentAlong, progressPaint.getColor());

            drawSegmentWithPaint(canvas, percentAlong, nextPercentAlong, progressPaint);
            startAngle += threshold;
        }

    }

}
