/*
 * Cubic chart that draws its curve into an offscreen bitmap, which covers only the visible points
 * plus up to two neighbours on each side, and then copies it onto the content canvas. Each frame
 * redraws the grid: solid top and bottom lines, dashed lines at one and two thirds of the graph
 * height, and an optional vertical arrow line. Legend labels are uppercased before the parent
 * draws them.
 */
package com.evlaria.chart.lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.solrerio.blesdk.obfuscated.UnitConverter;

public class DSCubicChart extends CubicChart {

    private Paint dashLinePaint;
    private Path dashPath;
    private Paint arrowViewPaint;
    /**
     * A value of -1 or less hides the arrow line; it stays hidden until setArrowViewPositionX
     * gives a position.
     */
    private float arrowViewX = -1f;

    public DSCubicChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        dashPath = new Path();
    }

    @Override
    public void initPaints() {
        super.initPaints();
        arrowViewPaint = new Paint();
        arrowViewPaint.setDither(true);
        arrowViewPaint.setColor(Color.rgb(85, 85, 85));
        arrowViewPaint.setStyle(Paint.Style.STROKE);
        arrowViewPaint.setStrokeWidth(UnitConverter.dpToPx(2));

        dashLinePaint = new Paint();
        dashLinePaint.setAntiAlias(true);
        dashLinePaint.setStyle(Paint.Style.STROKE);
        // Dashes are 10px drawn and 5px gap, at alpha 102 out of 255.
        dashLinePaint.setPathEffect(new DashPathEffect(new float[]{10, 5}, 0));
        dashLinePaint.setColor(Color.rgb(109, 110, 102));
        dashLinePaint.setAlpha(102);// 0x66
    }

    @Override
    protected void drawContent(Canvas canvas) {
        drawGridLines(canvas);
        drawOverlay(canvas);
        if (points.isEmpty()) {
            return;
        }
        float mLastPosX = 0.0f;
        // Runs once until initialOffsetApplied is cleared: the translation is reset, then moved
        // left so the chosen point lands at x 0; a position at or below 0 leaves it reset.
        if (!initialOffsetApplied) {
            resetTranslation();
            // shift the chart so drawing starts up to two points before the start index
            if (startIndex != -1) {
                if (startIndex > 1) {
                    mLastPosX = getPositionX(points.get(startIndex - 2).getXValue());
                } else if (startIndex > 0) {
                    mLastPosX = getPositionX(points.get(startIndex - 1).getXValue());
                } else {
                    mLastPosX = getPositionX(points.get(startIndex).getXValue());
                }
                if (mLastPosX > 0) {
                    translation.offset(-mLastPosX, 0);
                }
            }
            initialOffsetApplied = true;
        }
        if (startIndex == -1 || lastIndex == -1) {
            return;
        }
        int mIncrease = 0;
        int mStartDrawingIndex = 0;
        // Example: 10 points, startIndex 3 and lastIndex 6 give mStartDrawingIndex 1 and mIncrease
        // 2, so the bitmap spans from point 1 to point 8 and is capped at the view width.
        if (lastIndex < points.size() - 2) {
            mIncrease = 2;
        } else if (lastIndex < points.size() - 1) {
            mIncrease = 1;
        }
        if (startIndex > 1) {
            mStartDrawingIndex = startIndex - 2;
        } else if (startIndex > 0) {
            mStartDrawingIndex = startIndex - 1;
        } else {
            mStartDrawingIndex = startIndex;
        }
        drawingWidth = getPositionX(points.get(lastIndex + mIncrease).getXValue()) - getPositionX(points.get(mStartDrawingIndex).getXValue());
        if (drawingWidth > getWidth()) {
            drawingWidth = getWidth();
        }
        if (drawingWidth > 0) {
            // ARGB_4444 stores 16 bits per pixel; the bitmap is recreated on each draw with a
            // positive width.
            bitmap = Bitmap.createBitmap((int) drawingWidth, getHeight(), Bitmap.Config.ARGB_4444);
            bitmapCanvas = new Canvas(bitmap);
        }
        if (drawingWidth > 0 && bitmapCanvas != null && drawingEnabled) {
            drawCurve(bitmapCanvas);

            // The bitmap is placed at the x of its first point, and drawLimits receives that x so
            // it can shift view positions into bitmap coordinates.
            int startPosX = (int) getPositionX(points.get(mStartDrawingIndex).getXValue());

            drawLimits(bitmapCanvas, startPosX);

            canvas.drawBitmap(bitmap, startPosX, 0, null);

            // Draw a vertical line at the current position
            if (currentX < getWidth() && (!isScrolling || (clipAtLastPoint && lastPointX != 0))) {
                float startY = lineWidth;
                float endY = getHeight() - (startY + currentLinePaint.getStrokeWidth() / 2);
                canvas.drawLine(currentX, 0, currentX, endY, currentLinePaint);
            }
            if (markerEnabled) {
                drawMarker(canvas);
            }
        }
    }

    @Override
    protected void drawLegend(Canvas canvas) {
        legendPaint.setStrokeWidth(1);
        // The label fields are replaced by their uppercase forms, so the change persists after
        // this draw.
        bottomLabel = bottomLabel.toUpperCase();
        topLabel = topLabel.toUpperCase();
        middleLabel = middleLabel.toUpperCase();
        super.drawLegend(canvas);
    }

    @Override
    protected void drawGridLines(Canvas canvas) {
        // The solid lines are inset by half the line width so their full stroke stays inside the
        // graph; zone uses integer division of graphHeight.
        float halfLineWidth = lineWidth / 2;
        float zone = graphHeight / 3;
        canvas.drawLine(0, halfLineWidth, graphWidth, halfLineWidth, gridLinePaint);

        dashPath.reset();
        dashPath.moveTo(0, zone);
        dashPath.lineTo(graphWidth, zone);
        canvas.drawPath(dashPath, dashLinePaint);

        dashPath.moveTo(0, 2 * zone);
        dashPath.lineTo(graphWidth, 2 * zone);
        canvas.drawPath(dashPath, dashLinePaint);

        canvas.drawLine(0, graphHeight - halfLineWidth, graphWidth, graphHeight - halfLineWidth, gridLinePaint);

        if (arrowViewX > -1.0f) {
            canvas.drawLine(arrowViewX, 0, arrowViewX, getHeight(), arrowViewPaint);
        }
    }

    public void setArrowViewPaint(Paint paint) {
        this.arrowViewPaint = paint;
    }

    public void setArrowViewPositionX(float positionX) {
        this.arrowViewX = positionX;
    }

    public void setDashLinePaint(Paint dashLinePaint) {
        this.dashLinePaint = dashLinePaint;
    }

    @Override
    protected void drawOverlayLayer(Canvas canvas) {
        drawOverlay(canvas);
    }
}
