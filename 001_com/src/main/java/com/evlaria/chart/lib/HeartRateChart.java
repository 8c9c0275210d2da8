/*
 * A custom Android view that plots heart-rate samples, either as a live line that scrolls left or
 * as a static 24-hour chart. Live samples come in through addHeartRate, which stamps each one with
 * dataEndTime and starts AutoScrollTask on the Handler; that task moves elapsedTime and
 * scrollOffset forward every 20 ms and invalidates the view. In live mode onDraw clips and
 * translates by scrollOffset, then drawTimeLabels works out the visible time window and
 * drawHeartRateLine plots only the points inside it. Static mode draws with drawTimeAxis and
 * drawStaticPoints instead, and loadPoints appends a batch after 500 ms. Screen positions are
 * cached by index in pointCoordinates and reused on later frames.
 */
package com.evlaria.chart.lib;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.solrerio.blesdk.obfuscated.ChartPoint;
import kotlin.collections.CollectionsKt;
import com.solrerio.blesdk.obfuscated.HeartRatePoint;
import com.portfolio.platform.R;
import com.solrerio.blesdk.obfuscated.TimeLabel;
import com.solrerio.blesdk.obfuscated.UnitConverter;

import java.util.ArrayList;
import java.util.List;

public final class HeartRateChart extends View {

    public static final Companion companion = new Companion();
    private static final String TAG = HeartRateChart.class.getSimpleName();

    /**
     * Milliseconds counted by AutoScrollTask in 20 ms steps; drawTimeLabels adds a new label and
     * resets it to 0 once it reaches timeDrawTextTime.
     */
    private long elapsedTime;
    /**
     * Time given to the next live sample; it grows by timeDrawTextTime per sample, so with the
     * default 1000 samples sit at 0, 1000, 2000 and so on.
     */
    private long dataEndTime;
    /**
     * Horizontal translation of the live plot; auto-scroll only ever makes it smaller, and drags
     * clamp it between minOffset and maxOffset.
     */
    private float scrollOffset;
    /**
     * Keeps a single AutoScrollTask chain running; set in addHeartRate and cleared in onDraw once
     * the feed has ended.
     */
    private boolean autoScrollPosted;
    private Handler mHandler;
    private AutoScrollTask autoScrollTask;
    private DataLoadTask dataLoadTask;
    private float minOffset;
    private SnapBackTask snapBackTask;
    private float maxOffset;
    private boolean dataRealTime = true;
    /**
     * Latest label time on screen, rebuilt each frame by drawTimeLabels; together with
     * visibleStartTime it filters points in drawHeartRateLine.
     */
    private long visibleEndTime;
    /**
     * When true, auto-scroll stops, drags are ignored and drawTimeLabels fixes the drag bounds.
     */
    private boolean feedEnded;
    private List<HeartRatePoint> mPointDataList;
    private GestureDetector gestureDetector;
    /**
     * Every live time label in creation order, with x in unscrolled coordinates.
     */
    private List<TimeLabel> timeLabels;
    private List<TimeLabel> visibleTimeLabels;
    /**
     * Size of the text "222" at the heart-rate font; it sets the left margin and centres y-axis
     * labels vertically.
     */
    private float labelWidth;
    private float labelHeight;
    private int textColor;
    private Paint textPaint;
    private Paint pointPaint;
    private Paint linePaint;
    private int zone1Limit = -1;
    private int zone2Limit = -1;
    private int zone3Limit = -1;
    private int zoneMaxHeartRate = -1;
    private int zoneColor1;
    private int zoneColor2;
    private int zoneColor3;
    private int zoneColor4;
    private int axesColor;
    private Paint axesPaint;
    private Paint gridPaint;
    private float timeFontSize;
    private float timeTextHeight;
    private float dataPointRadius;
    private float heartRateFontSize;
    private float plotLeft;
    private float plotRight;
    private float plotTop;
    private float plotBottom;
    /**
     * Milliseconds between samples and between time labels; it also sets the auto-scroll speed.
     */
    private int timeDrawTextTime = 1000;
    private int maxHeartRate = 220;
    /**
     * Screen positions aligned by index with mPointDataList; an entry is computed once, on the
     * point's first draw, and reused after that.
     */
    private List<ChartPoint> pointCoordinates;
    private float stepWidth;
    /**
     * While true, circles, live segments and label text are not drawn; SnapBackTask sets it back
     * to false.
     */
    private boolean hideGraphics;
    /**
     * Subtracted from each point's time before it is compared with label times and the visible
     * range.
     */
    private long timeBase;
    private long visibleStartTime;
    /**
     * The plot's horizontal extent in whole pixels, over the full view height; used both for
     * canvas clipping and the label visibility test.
     */
    private Rect clipRect;

    /**
     * Reads style attributes with defaults, builds the paints, measures reference strings for the
     * margins and sets up drag handling.
     */
    public HeartRateChart(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray attrs =
                context.obtainStyledAttributes(attributeSet, R.styleable.HeartRateChart);
        zoneColor1 = attrs.getColor(R.styleable.HeartRateChart_HR_ColorZone1, Color.BLUE);
        zoneColor2 = attrs.getColor(R.styleable.HeartRateChart_HR_ColorZone2, Color.GREEN);
        zoneColor3 = attrs.getColor(R.styleable.HeartRateChart_HR_ColorZone3, Color.YELLOW);
        zoneColor4 = attrs.getColor(R.styleable.HeartRateChart_HR_ColorZone4, Color.RED);
        axesColor = attrs.getColor(R.styleable.HeartRateChart_HR_AxesColor, Color.DKGRAY);
        textColor = attrs.getColor(R.styleable.HeartRateChart_HR_TextColor, Color.MAGENTA);

        dataPointRadius = attrs.getDimension(R.styleable.HeartRateChart_HR_DataPointRadius,
                UnitConverter.dpToPx(6));
        heartRateFontSize = attrs.getDimension(R.styleable.HeartRateChart_HR_HeartRateFontSize,
                UnitConverter.spToPx(13, context));
        timeFontSize = attrs.getDimension(R.styleable.HeartRateChart_HR_TimeFontSize,
                UnitConverter.spToPx(13, context));
        // The TypedArray has to be recycled only after every attribute has been read from it.
        attrs.recycle();

        axesPaint = new Paint();
        axesPaint.setColor(axesColor);
        axesPaint.setStyle(Paint.Style.STROKE);

        gridPaint = new Paint();
        gridPaint.setColor(axesColor);
        gridPaint.setStyle(Paint.Style.STROKE);
        // Grid line dash length 6px space 6px. No offset.
        gridPaint.setPathEffect(new DashPathEffect(new float[]{6, 6}, 0));

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setStyle(Paint.Style.FILL);

        pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointPaint.setStyle(Paint.Style.FILL);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);

        // A three-digit string gives the width of the y-axis labels, and "1:00" gives the height
        // of time text, used later for the bottom margin.
        Rect sizeRect = new Rect();
        textPaint.setTextSize(heartRateFontSize);
        textPaint.getTextBounds("222", 0, "222".length(), sizeRect);
        labelWidth = sizeRect.width();
        labelHeight = sizeRect.height();

        Rect sizeRect2 = new Rect();
        textPaint.setTextSize(timeFontSize);
        textPaint.getTextBounds("1:00", 0, "1:00".length(), sizeRect2);
        timeTextHeight = sizeRect2.height();

        mPointDataList = new ArrayList<>();
        pointCoordinates = new ArrayList<>();
        timeLabels = new ArrayList<>();
        visibleTimeLabels = new ArrayList<>(10);

        gestureDetector =
                new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

                    // Returning true here makes the detector keep tracking the gesture, so it goes
                    // on to report onScroll.
                    @Override
                    public boolean onDown(MotionEvent motionEvent) {
                        return true;
                    }

                    @Override
                    public boolean onScroll(MotionEvent event, MotionEvent event2, float distanceX,
                                            float distanceY) {
                        // distanceX is positive when the finger moves left, so subtracting moves
                        // the content with the finger: offset -100 and a 30 px drag to the left
                        // give -130, then the clamp applies.
                        scrollOffset -= distanceX;
                        if (scrollOffset > maxOffset) {
                            scrollOffset = maxOffset;
                        }
                        if (scrollOffset < minOffset) {
                            scrollOffset = minOffset;
                        }
                        postInvalidate();
                        return true;
                    }
                });

        // A no-argument Handler binds to the constructing thread's Looper, so all three tasks run
        // on the UI thread and change fields without locking.
        mHandler = new Handler();
        clipRect = new Rect();
        autoScrollTask = new AutoScrollTask();
        snapBackTask = new SnapBackTask();
        updateZones(maxHeartRate);
    }

    /**
     * Limits are truncated to int; with 220 they become 110, 154 and 187.
     */
    private void updateZones(int maxHeartRate) {
        // Zone limits at 50%, 70% and 85% of the maximum heart rate.
        zone1Limit = (int) (maxHeartRate * 0.5f);
        zone2Limit = (int) (maxHeartRate * 0.7f);
        zone3Limit = (int) (maxHeartRate * 0.85f);
        zoneMaxHeartRate = maxHeartRate;
    }

    /**
     * Adds the given points to the chart after a short delay.
     *
     * @param pointList: list of HeartRatePoint to add.
     */
    public void loadPoints(List<HeartRatePoint> pointList) {
        // A batch that is still pending is not cancelled by a new call, so both batches get
        // appended.
        dataLoadTask = new DataLoadTask(pointList);
        mHandler.postDelayed(dataLoadTask, 500);
    }

    public boolean getDataRealTime() {
        return dataRealTime;
    }

    /**
     * Returns the live list that the drawing code reads, not a copy.
     */
    public List<HeartRatePoint> getMPointDataList() {
        return mPointDataList;
    }

    public int getMaxHeartRate() {
        return maxHeartRate;
    }

    public int getTimeDrawTextTime() {
        return timeDrawTextTime;
    }

    /**
     * The sample takes dataEndTime before the increment, so with the default interval the third
     * sample is stamped 2000.
     */
    public void addHeartRate(short heartRate) {
        Log.d(TAG, String.valueOf(heartRate));
        HeartRatePoint heartRatePoint = new HeartRatePoint(heartRate, dataEndTime);
        mPointDataList.add(heartRatePoint);
        dataEndTime += timeDrawTextTime;

        if (!autoScrollPosted) {
            autoScrollPosted = true;
            mHandler.post(autoScrollTask);
        }
    }

    /**
     * A value v maps to y = plotBottom - (plotBottom - plotTop) / maxHeartRate * v; with plotTop
     * 40, plotBottom 440 and max 220, the value 110 lands at y 240. Labels are centred in the left
     * margin, and half the label height is added to the baseline to centre them on that y.
     */
    private void drawAxes(Canvas canvas) {
        // draw x axis
        canvas.drawLine(plotLeft, plotBottom, plotRight, plotBottom, axesPaint);
        // draw y axis
        canvas.drawLine(plotLeft, plotTop, plotLeft, plotBottom, axesPaint);

        textPaint.setTextSize(heartRateFontSize);
        // Draw 0 at the bottom of the y axis.
        canvas.drawText(String.valueOf(0), (plotLeft - textPaint.measureText(String.valueOf(0))) / 2, plotBottom + labelHeight / 2, textPaint);
        // Draw the zone limits on the y axis.
        canvas.drawText(String.valueOf(zone1Limit), (plotLeft - textPaint.measureText(String.valueOf(zone1Limit))) / 2, plotBottom - (((plotBottom - plotTop) / maxHeartRate) * zone1Limit) + labelHeight / 2, textPaint);
        canvas.drawText(String.valueOf(zone2Limit), (plotLeft - textPaint.measureText(String.valueOf(zone2Limit))) / 2, plotBottom - (((plotBottom - plotTop) / maxHeartRate) * zone2Limit) + labelHeight / 2, textPaint);
        canvas.drawText(String.valueOf(zone3Limit), (plotLeft - textPaint.measureText(String.valueOf(zone3Limit))) / 2, plotBottom - (((plotBottom - plotTop) / maxHeartRate) * zone3Limit) + labelHeight / 2, textPaint);
        // Draw maxHeartRate on chart.
        canvas.drawText(String.valueOf(zoneMaxHeartRate), (plotLeft - textPaint.measureText(String.valueOf(zoneMaxHeartRate))) / 2, plotTop + labelHeight / 2, textPaint);

        if (!dataRealTime) {
            // Draw zone grid line for static chart.
            Path path = new Path();
            path.moveTo(plotLeft, plotBottom - (((plotBottom - plotTop) / maxHeartRate) * zone1Limit));
            path.lineTo(plotRight, plotBottom - (((plotBottom - plotTop) / maxHeartRate) * zone1Limit));
            canvas.drawPath(path, gridPaint);

            path.moveTo(plotLeft, plotBottom - (((plotBottom - plotTop) / maxHeartRate) * zone2Limit));
            path.lineTo(plotRight, plotBottom - (((plotBottom - plotTop) / maxHeartRate) * zone2Limit));
            canvas.drawPath(path, gridPaint);

            path.moveTo(plotLeft, plotBottom - (((plotBottom - plotTop) / maxHeartRate) * zone3Limit));
            path.lineTo(plotRight, plotBottom - (((plotBottom - plotTop) / maxHeartRate) * zone3Limit));
            canvas.drawPath(path, gridPaint);
        }
    }

    /**
     * Live mode creates labels here, picks which labels are on screen, and records the time range
     * that drawHeartRateLine then uses.
     */
    private void drawTimeLabels(Canvas canvas) {
        long newTime;
        textPaint.setTextSize(timeFontSize);

        if (dataRealTime) {
            if (elapsedTime >= timeDrawTextTime) {
                // The new label is placed at plotRight + |scrollOffset| so that, after translation
                // by the negative offset, it appears at plotRight: offset -300 and plotRight 700
                // give x 1000, drawn at 700.
                newTime = timeLabels.get(timeLabels.size() - 1).getTime() + elapsedTime;
                String text = UnitConverter.formatTime(newTime);
                TimeLabel label = new TimeLabel(
                        plotRight + Math.abs(scrollOffset),
                        plotBottom + (getMeasuredHeight() - plotBottom + timeTextHeight) / 2,
                        newTime,
                        text,
                        textPaint.measureText(text));

                timeLabels.add(label);
                elapsedTime = 0;
            }

            // On the first live frame this seeds a label for time 0 at the right edge of the plot.
            if (timeLabels.isEmpty()) {
                newTime = 0;
                String text = UnitConverter.formatTime(newTime);
                TimeLabel label = new TimeLabel(
                        plotRight,
                        plotBottom + (getMeasuredHeight() - plotBottom + timeTextHeight) / 2,
                        0,
                        text,
                        textPaint.measureText(text));
                timeLabels.add(label);
            }
        }

        visibleStartTime = 0;
        visibleEndTime = 0;
        visibleTimeLabels.clear();

        boolean clipSet = false;
        for (TimeLabel label : timeLabels) {
            // The label's screen x is x - |scrollOffset|, and the clip range is widened by the
            // label width on both sides, so labels that are partly visible still count.
            if (label.getX() - Math.abs(scrollOffset) + label.getWidth() >= clipRect.left &&
                    label.getX() - Math.abs(scrollOffset) - label.getWidth() <= clipRect.right) {
                // Labels are appended in increasing time order, so the first match in the list
                // gives the earliest visible time.
                if (!clipSet) {
                    visibleStartTime = label.getTime();
                    clipSet = true;
                }
                if (visibleEndTime == 0) {
                    visibleEndTime = label.getTime();
                } else {
                    visibleEndTime = Math.max(visibleEndTime, label.getTime());
                }
                visibleTimeLabels.add(label);
                if (!hideGraphics) {
                    canvas.drawText(label.getText(), label.getX(), label.getY(), textPaint);
                }
            }
        }
        // After the feed ends, a short history (maxOffset still above minus the plot width) pins
        // both bounds to the current offset so it can't be dragged; otherwise drags may run from
        // minus one plot width to the offset that puts the last label's right edge at plotRight.
        if (feedEnded) {
            if (maxOffset > -(plotRight - plotLeft)) {
                maxOffset = scrollOffset;
                minOffset = scrollOffset;
            } else {
                maxOffset = -(plotRight - plotLeft);
                minOffset =
                        -(timeLabels.get(timeLabels.size() - 1).getX() + timeLabels.get(timeLabels.size() - 1).getWidth() - plotRight);
            }
        }
    }

    /**
     * Labels go up in steps of 2 up to 24 across 12 equal columns, matching the 24-hour scale in
     * drawStaticPoints.
     */
    private void drawTimeAxis(Canvas canvas) {
        // Draw 13 time labels and 12 vertical lines along the x axis.
        float x1 = plotLeft;
        float y1 = plotBottom + (getMeasuredHeight() - plotBottom + timeTextHeight) / 2;
        textPaint.setTextSize(timeFontSize);

        for (int i = 0; i < 12 + 1; i++) {
            if (i == 0) {
                canvas.drawText(String.valueOf(0),
                        x1 - textPaint.measureText(String.valueOf(0)) / 2, y1,
                        textPaint);
            } else {
                // x1 trails by one step, so label i is centred on plotLeft + i * stepWidth, the
                // same x as its vertical line.
                canvas.drawText(String.valueOf(i * 2),
                        x1 + stepWidth - textPaint.measureText(String.valueOf(i * 2)) / 2, y1,
                        textPaint);
                canvas.drawLine(plotLeft + i * stepWidth,
                        plotTop, plotLeft + i * stepWidth, plotBottom,
                        axesPaint);
                x1 += stepWidth;
            }
        }
    }

    /**
     * Only points whose time lies between visibleStartTime and visibleEndTime are drawn; a point
     * gets its position the first time it is visible and keeps it on later frames.
     */
    private void drawHeartRateLine(Canvas canvas) {
        float cx;
        float cy;
        int lastVisiblePointIndex = 0;
        boolean clippedFirstPoint = false;

        for (int i = 0; i <= CollectionsKt.getLastIndex(mPointDataList); i++) {
            HeartRatePoint point;
            point = mPointDataList.get(i);
            if (visibleStartTime <= ((point.getTime() - timeBase)) &&
                    visibleEndTime >= point.getTime() - timeBase) {
                // Records the earliest visible index, with 0 also serving as the unset value.
                if (lastVisiblePointIndex == 0) {
                    lastVisiblePointIndex = i;
                }
                // A visible point matching a label is centred on that label; otherwise it sits at
                // plotRight. Inserting at index i keeps the cache aligned with mPointDataList,
                // which requires every earlier point to have an entry already.
                if (CollectionsKt.getOrNull(pointCoordinates, i) == null) {
                    cx = plotRight;
                    cy = plotBottom - (((plotBottom - plotTop) / maxHeartRate) *
                            point.getHeartRate());

                    for (TimeLabel label : visibleTimeLabels) {
                        if (point.getTime() - timeBase == label.getTime()) {
                            // Center the point above its time label.
                            cx = label.getX() + label.getWidth() / 2;
                            break;
                        }
                    }
                    pointCoordinates.add(i, new ChartPoint(cx, cy));
                }
                // Ranges are inclusive and the first match wins: with 220, values 0 to 110 get
                // zone 1, 111 to 154 zone 2, 155 to 187 zone 3, and anything above 187 or negative
                // gets zone 4.
                if (point.getHeartRate() >= 0 && point.getHeartRate() <= zone1Limit) {
                    pointPaint.setColor(zoneColor1);
                } else if (zone1Limit <= point.getHeartRate() && point.getHeartRate() <= zone2Limit) {
                    pointPaint.setColor(zoneColor2);
                } else if (zone2Limit <= point.getHeartRate() && point.getHeartRate() <= zone3Limit) {
                    pointPaint.setColor(zoneColor3);
                } else {
                    pointPaint.setColor(zoneColor4);
                }

                if (!hideGraphics) {
                    canvas.drawCircle(pointCoordinates.get(i).getX(),
                            pointCoordinates.get(i).getY(), dataPointRadius, pointPaint);
                }
                // A segment is drawn only when the next point is already cached, so the line to a
                // newly placed point first appears on the following frame.
                if (i + 1 <= CollectionsKt.getLastIndex(pointCoordinates)) {
                    if (!hideGraphics) {
                        canvas.drawLine(pointCoordinates.get(i).getX(),
                                pointCoordinates.get(i).getY(),
                                pointCoordinates.get(i + 1).getX(),
                                pointCoordinates.get(i + 1).getY(), linePaint);
                    }
                }
            }
            // Draws at most one segment per frame from the point just before the visible range to
            // the earliest visible point, so the line enters from the left edge. With
            // visibleStartTime 5000 and a 1000 ms step, a previous point at 4000 qualifies.
            if (!clippedFirstPoint) {
                if (lastVisiblePointIndex - 1 >= 0 &&
                        mPointDataList.get(lastVisiblePointIndex - 1).getTime() - timeBase <= visibleStartTime - timeDrawTextTime) {
                    if (lastVisiblePointIndex < pointCoordinates.size()) {
                        if (!hideGraphics) {
                            canvas.drawLine(pointCoordinates.get(lastVisiblePointIndex - 1).getX(),
                                    pointCoordinates.get(lastVisiblePointIndex - 1).getY(),
                                    pointCoordinates.get(lastVisiblePointIndex).getX(),
                                    pointCoordinates.get(lastVisiblePointIndex).getY(),
                                    linePaint);
                            clippedFirstPoint = true;
                        }
                    }
                }
            }
        }
    }

    /**
     * x is the point's time as a fraction of a day in milliseconds: a point at 21,600,000 ms, six
     * hours, lands a quarter of the way across. Cached positions are reused, so they don't follow
     * later changes in size.
     */
    private void drawStaticPoints(Canvas canvas) {
        float cx;
        float cy;
        for (int i = 0; i <= CollectionsKt.getLastIndex(mPointDataList); i++) {
            HeartRatePoint point = mPointDataList.get(i);
            if (CollectionsKt.getOrNull(pointCoordinates, i) == null) {
                cx = plotLeft + (float) point.getTime() / (24 * 60 * 60 * 1000) * (plotRight - plotLeft);
                cy = plotBottom - (plotBottom - plotTop) / maxHeartRate * point.getHeartRate();
                Log.d(TAG, "cx = " + cx + ", cy = " + cy);
                pointCoordinates.add(i, new ChartPoint(cx, cy));
            }
            int color;
            if (point.getHeartRate() >= 0 && point.getHeartRate() <= zone1Limit) {
                color = zoneColor1;
            } else if (zone1Limit <= point.getHeartRate() && point.getHeartRate() <= zone2Limit) {
                color = zoneColor2;
            } else if (zone2Limit <= point.getHeartRate() && point.getHeartRate() <= zone3Limit) {
                color = zoneColor3;
            } else {
                color = zoneColor4;
            }
            pointPaint.setColor(color);
            // Static chart points are drawn with a fixed radius of 1.
            if (!hideGraphics) {
                canvas.drawCircle(pointCoordinates.get(i).getX(), pointCoordinates.get(i).getY(), 1, pointPaint);
            }
            // Connecting lines here don't check hideGraphics.
            if (i + 1 <= CollectionsKt.getLastIndex(pointCoordinates)) {
                canvas.drawLine(
                        pointCoordinates.get(i).getX(), pointCoordinates.get(i).getY(),
                        pointCoordinates.get(i + 1).getX(), pointCoordinates.get(i + 1).getY(),
                        linePaint);
            }
        }
    }

    /**
     * Margins: the top leaves room for one line of time text, the bottom leaves two time-text
     * heights for the time labels, the left leaves 1.5 label widths for heart-rate labels and the
     * right leaves half a label width. A view 500 high with time text 30 high gives plotBottom
     * 440.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // Set up graph area.
        plotTop = timeFontSize;
        plotBottom = getMeasuredHeight() - timeTextHeight * 2;
        plotLeft = labelWidth * 1.5f;
        plotRight = getMeasuredWidth() - labelWidth * 0.5f;

        clipRect.top = 0;
        clipRect.bottom = getMeasuredHeight();
        clipRect.left = (int) plotLeft;
        clipRect.right = (int) plotRight;

        drawAxes(canvas);

        if (dataRealTime) {
            // save and restore limit the clip and translation to the live content, so the axes
            // drawn earlier stay fixed.
            canvas.save();
            canvas.clipRect(clipRect);
            canvas.translate(scrollOffset, 0);
            drawTimeLabels(canvas);
            drawHeartRateLine(canvas);
            canvas.restore();
            // Clearing the flag lets a later addHeartRate start a new auto-scroll chain.
            if (feedEnded && elapsedTime >= dataEndTime) {
                autoScrollPosted = false;
            }
        } else {
            stepWidth = (plotRight - plotLeft) / (12);
            drawTimeAxis(canvas);
            drawStaticPoints(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Asks the parent not to intercept, so horizontal drags inside scrolling containers reach
        // the chart.
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        if (!feedEnded && gestureDetector.onTouchEvent(event)) {
            return true;
        }
        return false;
    }

    public void setDataRealTime(boolean isRealTime) {
        dataRealTime = isRealTime;
    }

    public void setMPointDataList(List<HeartRatePoint> pointList) {
        this.mPointDataList = pointList;
    }

    /**
     * Points already in pointCoordinates keep their old y; only points placed later use the new
     * maximum.
     */
    public void setMaxHeartRate(int h) {
        updateZones(h);
        maxHeartRate = h;
    }

    public void setTimeDrawTextTime(int time) {
        this.timeDrawTextTime = time;
    }

    /**
     * Each tick adds 20 ms to elapsedTime and moves the plot by its width divided by
     * timeDrawTextTime / 4, which is integer division: with 1000 and a 600 px plot that is 2.4 px
     * per tick, or 120 px per sample interval over 50 ticks. It reposts itself every 20 ms while
     * the condition holds.
     */
    final class AutoScrollTask implements Runnable {

        public void run() {
            if (!feedEnded && elapsedTime < dataEndTime) {
                elapsedTime += 20;
                // Plot scrolling left speed.
                scrollOffset -= (plotRight - plotLeft) /
                        (getTimeDrawTextTime() / 4);
                invalidate();
                mHandler.postDelayed(autoScrollTask, 20);
            }
        }
    }

    /**
     * Moves the offset left by a full plot width every millisecond until it reaches minOffset,
     * then pins it there and turns drawing back on.
     */
    final class SnapBackTask implements Runnable {

        public void run() {
            if (scrollOffset > minOffset) {
                scrollOffset -= (plotRight - plotLeft);
                invalidate();
                mHandler.postDelayed(snapBackTask, 1);
            } else {
                scrollOffset = minOffset;
                hideGraphics = false;
                invalidate();
            }
        }
    }

    final class DataLoadTask implements Runnable {

        private List<HeartRatePoint> pointList;

        /**
         * Keeps the caller's list reference, so changes made to that list before run are picked
         * up.
         */
        DataLoadTask(List<HeartRatePoint> heartRatePointList) {
            pointList = heartRatePointList;
        }

        /**
         * Runs on the Handler thread; in static mode it redraws at once and again 20 ms later,
         * while live mode gets its redraws from auto-scroll.
         */
        public void run() {
            getMPointDataList().addAll(pointList);

            if (!getDataRealTime()) {
                postInvalidate();
                postInvalidateDelayed(20);
            }
        }
    }

    /**
     * Holds access to the class log tag; getTAG is private, so only code inside this class can
     * call it.
     */
    public static final class Companion {
        private Companion() {
        }

        private String getTAG() {
            return HeartRateChart.TAG;
        }
    }
}
