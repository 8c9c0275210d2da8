/*
 * Draws a curve through time-stamped entries, mapping each entry's x and y to graph pixels through
 * getPositionX and getPositionY. setData stores the entries and refreshes. Each draw then finds
 * the entries in range again (updateIndexes), builds the curve from them, and lays the shading,
 * the current line and the marker over it. The coordinate and scale setters only store their
 * values, so they show at the next refresh. setData, setLimitX, setStartLimitX and
 * setPositionXToDrawCurrentLineTo refresh by themselves.
 */
package com.evlaria.chart.lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.solrerio.blesdk.obfuscated.CubicChartEntry;
import com.solrerio.blesdk.obfuscated.ChartItem;
import com.solrerio.blesdk.obfuscated.CubicChartListener;
import com.solrerio.blesdk.obfuscated.UnitConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * A smooth curve through timed values: x from startCoordinateX to endCoordinateX across the
 * graph, y from 0 to baseMaxCoordinateY (less a top margin) up the graph. The part of the day after
 * limitX is shaded, a vertical line marks currentX, and touches go to the CubicChartListener.
 */
public class CubicChart extends BaseChart {
    protected final List<CubicChartEntry> points = new ArrayList<>();
    /**
     * startIndex and lastIndex hold -1 while no entry lies inside the x range, and every reader
     * checks for that first.
     */
    protected int startIndex = -1;
    protected int lastIndex = -1;
    protected long startCoordinateX;
    /**
     * Starting the range at 0 to 1 and the y maximum at 1 keeps the scales defined before the
     * setters run.
     */
    protected long endCoordinateX = 1;
    protected long baseMaxCoordinateY = 1;
    protected int marginTopPercentage;
    protected boolean isToday;
    protected boolean debugMode;
    protected boolean clipAtLastPoint;
    protected boolean isScrolling;
    protected boolean hideLimits;
    protected boolean initialOffsetApplied;
    protected boolean drawingEnabled = true;
    protected boolean markerEnabled;
    /**
     * -1 means no touch has set the end limit, which lets clipAtLastPoint decide the shading
     * instead.
     */
    protected int limitX = -1;
    /**
     * Integer.MAX_VALUE is never less than the view's width, so no start shading is drawn until
     * setStartLimitX runs.
     */
    protected int startLimitX = Integer.MAX_VALUE;
    /**
     * A negative value hides the current line, because drawContent draws it only for 0 <= currentX
     * < width.
     */
    protected float currentX = -1;
    /**
     * This is the pixel x of the last in-range entry, kept by updateIndexes for the shading and
     * the marker.
     */
    protected float lastPointX;
    protected float drawingWidth;
    protected float lineWidth;
    protected Bitmap bitmap;
    protected Canvas bitmapCanvas;
    /**
     * Every x position is shifted by translation.x, and resetTranslation sets the shift back to
     * zero.
     */
    protected final PointF translation = new PointF();
    protected Paint linePaint;
    protected Paint gridLinePaint;
    protected Paint currentLinePaint;
    protected Paint startLimitPaint;
    protected Paint endLimitPaint;
    protected Paint markerPaint;
    protected String topLabel = "";
    protected String middleLabel = "";
    protected String bottomLabel = "";
    private CubicChartListener listener;

    public CubicChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        initPaints();
    }

    /**
     * The stroke is 2dp and grid lines are half as thick. Both shading paints are black at alpha
     * 60, so where the start and end shading overlap the area turns darker.
     */
    public void initPaints() {
        lineWidth = UnitConverter.dpToPx(2);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setColor(Color.rgb(60, 120, 200));
        gridLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridLinePaint.setStrokeWidth(lineWidth / 2);
        gridLinePaint.setColor(Color.rgb(200, 200, 200));
        currentLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        currentLinePaint.setStrokeWidth(lineWidth);
        currentLinePaint.setColor(Color.rgb(85, 85, 85));
        startLimitPaint = new Paint();
        startLimitPaint.setColor(Color.argb(60, 0, 0, 0));
        endLimitPaint = new Paint();
        endLimitPaint.setColor(Color.argb(60, 0, 0, 0));
        markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        markerPaint.setColor(Color.rgb(60, 120, 200));
    }

    /** The entries, by time; the curve is drawn through them at the next draw. */
    public void setData(List<CubicChartEntry> entries) {
        points.clear();
        // The entries are copied into the chart's own list, so later changes to the caller's list
        // do not reach the chart, though the entry objects are shared.
        points.addAll(entries);
        initialOffsetApplied = false;
        updateIndexes();
        refresh();
    }

    /**
     * The entries as setData takes them, with whether the shading starts at the last entry and
     * whether a marker sits on it.
     */
    public void setData(List<CubicChartEntry> entries, boolean clipAtLastPoint, boolean markerEnabled) {
        // The flags are set before setData so that its refresh already draws with them.
        this.clipAtLastPoint = clipAtLastPoint;
        this.markerEnabled = markerEnabled;
        setData(entries);
    }

    /** The touched x: the current line moves there and the part after it is shaded. */
    public void setLimitX(int positionX) {
        limitX = positionX;
        // The current line follows the end limit, and this call also does the refresh.
        setPositionXToDrawCurrentLineTo(positionX);
    }

    /** The start limit: the graph is shaded from this x to its right edge. */
    public void setStartLimitX(int positionX) {
        startLimitX = positionX;
        refresh();
    }

    @Override
    public List<? extends ChartItem> getData() {
        return new ArrayList<ChartItem>();
    }

    /** First and last entries inside the x range, or -1 when none is. */
    protected void updateIndexes() {
        // Both indexes are reset first so that an empty list, or one with no entry in range,
        // leaves -1 in each.
        startIndex = -1;
        lastIndex = -1;
        for (int i = 0; i < points.size(); i++) {
            long x = points.get(i).getXValue();
            // The range includes both ends. Every entry between the first and the last match is
            // drawn, whatever its own x.
            if (x >= startCoordinateX && x <= endCoordinateX) {
                if (startIndex == -1) {
                    startIndex = i;
                }
                lastIndex = i;
            }
        }
        if (lastIndex != -1) {
            lastPointX = getPositionX(points.get(lastIndex).getXValue());
        }
    }

    protected float getPositionX(long xValue) {
        // A span of zero or less counts as 1, so nothing divides by zero. For example, with a
        // range of 0..86400, a graphWidth of 1000 and no translation, x = 43200 maps to 500.
        float span = Math.max(1, endCoordinateX - startCoordinateX);
        return (xValue - startCoordinateX) * graphWidth / span + translation.x;
    }

    protected float getPositionY(long yValue) {
        // The top margin is a percentage of the height left empty above the maximum. For example,
        // with a height of 200, a margin of 10%, a maximum of 100 and y = 50: the margin is 20,
        // and the result is 200 - 50*180/100 = 110. y = 100 lands at 20, and y = 0 lands at the
        // bottom.
        float top = graphHeight * marginTopPercentage / 100f;
        return graphHeight - yValue * (graphHeight - top) / Math.max(1, baseMaxCoordinateY);
    }

    protected void resetTranslation() {
        translation.set(0, 0);
    }

    /** The curve through the entries from startIndex to lastIndex, with cubic segments. */
    protected Path buildCurve() {
        Path path = new Path();
        if (startIndex == -1 || lastIndex == -1) {
            return path;
        }
        float previousX = getPositionX(points.get(startIndex).getXValue());
        float previousY = getPositionY(points.get(startIndex).getYValue());
        path.moveTo(previousX, previousY);
        for (int i = startIndex + 1; i <= lastIndex; i++) {
            float x = getPositionX(points.get(i).getXValue());
            float y = getPositionY(points.get(i).getYValue());
            // Both control points sit at the middle x, one at the previous y and one at the new y.
            // The curve is therefore flat at each entry and its y stays between the two entries.
            // For example, (0,100) to (100,50) uses controls (50,100) and (50,50).
            float middleX = (previousX + x) / 2;
            path.cubicTo(middleX, previousY, middleX, y, x, y);
            previousX = x;
            previousY = y;
        }
        return path;
    }

    protected void drawCurve(Canvas canvas) {
        canvas.drawPath(buildCurve(), linePaint);
    }

    /**
     * left shifts every shaded rectangle to the left, and drawContent passes 0.
     */
    protected void drawLimits(Canvas canvas, int left) {
        if (!hideLimits && startLimitX < getWidth()) {
            canvas.drawRect(startLimitX - left, 0, getWidth(), getHeight(), startLimitPaint);
        }
        // Until a touch sets limitX, clipAtLastPoint shades from the last entry.
        if (!hideLimits && limitX == -1 && clipAtLastPoint && lastIndex != -1) {
            canvas.drawRect(lastPointX - left, 0, getWidth(), getHeight(), endLimitPaint);
        } else if (!hideLimits && limitX != -1 && limitX < getWidth()) {
            canvas.drawRect(limitX - left, 0, getWidth(), getHeight(), endLimitPaint);
        }
    }

    protected void drawMarker(Canvas canvas) {
        if (lastIndex != -1) {
            // The marker is a circle with a radius of twice the stroke, placed on the last
            // in-range entry.
            canvas.drawCircle(lastPointX, getPositionY(points.get(lastIndex).getYValue()), lineWidth * 2, markerPaint);
        }
    }

    protected void drawOverlayLayer(Canvas canvas) {
    }

    @Override
    protected void drawGridLines(Canvas canvas) {
        // The lines are inset by half the stroke so that they stay inside the graph's top and
        // bottom edges.
        canvas.drawLine(0, lineWidth / 2, graphWidth, lineWidth / 2, gridLinePaint);
        canvas.drawLine(0, graphHeight - lineWidth / 2, graphWidth, graphHeight - lineWidth / 2, gridLinePaint);
    }

    @Override
    protected void drawContent(Canvas canvas) {
        // The grid and the overlay layer are drawn even with no entries or with drawing turned
        // off.
        drawGridLines(canvas);
        drawOverlayLayer(canvas);
        if (points.isEmpty() || !drawingEnabled) {
            return;
        }
        // The indexes are recomputed on each draw, so changes to the range or to the size made
        // since setData take effect here.
        updateIndexes();
        drawCurve(canvas);
        // The shading is drawn after the curve so that it dims the curve, and the current line and
        // the marker are drawn over the shading.
        drawLimits(canvas, 0);
        if (currentX >= 0 && currentX < getWidth()) {
            canvas.drawLine(currentX, 0, currentX, getHeight(), currentLinePaint);
        }
        if (markerEnabled) {
            drawMarker(canvas);
        }
    }

    @Override
    protected void drawLegend(Canvas canvas) {
        legendPaint.setColor(legendTextColor);
        legendPaint.setTextSize(legendTextSize);
        canvas.drawText(topLabel, 0, legendTextSize, legendPaint);
        canvas.drawText(middleLabel, graphWidth / 2f, legendTextSize, legendPaint);
        // bottomLabel is measured so that its right end meets the graph's right edge, and all
        // three labels share the baseline at legendTextSize.
        canvas.drawText(bottomLabel, graphWidth - legendPaint.measureText(bottomLabel), legendTextSize, legendPaint);
    }

    @Override
    protected boolean handleTouch(MotionEvent event) {
        // With no listener the touch is not consumed, so it goes on to other handlers.
        if (listener == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                listener.onPress(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                // isScrolling stays true from the first move until the touch ends or is cancelled.
                isScrolling = true;
                listener.onDrag(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isScrolling = false;
                listener.onRelease(event.getX(), event.getY());
                return true;
            default:
                return false;
        }
    }

    public void setListener(CubicChartListener listener) {
        this.listener = listener;
    }

    /** Drops the drawing buffer; the next draw makes a new one. */
    public void freeMemory() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
        bitmapCanvas = null;
    }

    public void setIsToday(boolean isToday) {
        this.isToday = isToday;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void setBaseMaxCoordinateY(long baseMaxCoordinateY) {
        // This and the coordinate setters below do not refresh, so their values show at the next
        // draw.
        this.baseMaxCoordinateY = baseMaxCoordinateY;
    }

    public void setMarginTopPercentage(int marginTopPercentage) {
        this.marginTopPercentage = marginTopPercentage;
    }

    public void setPositionXToDrawCurrentLineTo(int positionX) {
        this.currentX = positionX;
        refresh();
    }

    public void setStartCoordinateX(long startCoordinateX) {
        this.startCoordinateX = startCoordinateX;
    }

    public void setEndCoordinateX(long endCoordinateX) {
        this.endCoordinateX = endCoordinateX;
    }

    /**
     * BaseChart lays its views out in onSizeChanged, so nothing is done here.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}
