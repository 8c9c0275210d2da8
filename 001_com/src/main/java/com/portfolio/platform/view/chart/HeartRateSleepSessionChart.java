/*
 * Draws a sleep-session heart-rate trace as a line chart whose stroke color follows the sleep
 * state of each reading. The constructor reads colors, fonts and text sizes from styled attributes
 * and measures label and legend text once. Callers then supply the duration, the heart-rate bounds
 * and the points. Each drawGraph call recomputes the plot box from the canvas size, draws the top
 * and bottom guide lines with their bound labels, then splits the points into same-state paths and
 * strokes each one. Setting points triggers a redraw, while the duration and bound setters only
 * take effect on the next draw.
 */
package com.portfolio.platform.view.chart;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;

import kotlin.collections.CollectionsKt;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.solrerio.blesdk.obfuscated.FontUtils;
import com.solrerio.blesdk.obfuscated.HeartRateSleepSessionModel;
import kotlin.jvm.internal.Intrinsics;
import com.solrerio.blesdk.obfuscated.LanguageHelper;
import com.solrerio.blesdk.obfuscated.UnitConverter;
import com.evlaria.frameworks.buttonservice.R;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.ui.view.chart.base.BaseChart;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class HeartRateSleepSessionChart extends BaseChart {
    public static final Companion Companion = new Companion(null);
    private int textColor;
    private float minLabelTextSize;
    private float graphTop;
    private float graphBottom;
    private float graphLeft;
    private float graphRight;
    /**
     * Width and height of the text "222" in the max-label paint, measured once in the constructor;
     * the width is kept free at the right edge as the column for the bound labels, and the height
     * sets how far below each guide line a label sits.
     */
    private float labelWidth;
    private float labelHeight;
    /**
     * Height of a localized legend string in the min-label paint; drawGraph keeps twice this
     * height free below the graph.
     */
    private float legendTextHeight;
    private Paint gridPaint;
    private Paint sessionPaint;
    private int gridColor;
    private float maxLabelTextSize;
    /**
     * Horizontal pixels per unit of a point's minute value, recomputed on every draw from the plot
     * width and mDuration.
     */
    private float xScale;
    /**
     * Starts true, then mirrors whether the last point list given was non-empty; only the bound
     * labels depend on it, and the guide lines are drawn either way.
     */
    private boolean hasData;
    private int awakeColor;
    private int lightSleepColor;
    private int deepSleepColor;
    private Integer maxLabelFontResId;
    private Integer minLabelFontResId;
    private float topLineY;
    private float plotLeftX;
    private float plotRightX;
    private float bottomLineY;
    private int mDuration;
    /**
     * Heart-rate bounds mapped to the bottom and top guide lines; a reading below the minimum
     * lands under the bottom line and breaks the trace.
     */
    private short minHRValue;
    private short maxHRValue;
    private Paint maxLabelPaint;
    private Paint minLabelPaint;
    /**
     * Copy of the caller's points owned by this view; drawSessions joins them in list order, so an
     * unsorted list draws lines that run back and forth.
     */
    private ArrayList<HeartRateSleepSessionModel> heartRatePoints;

    /**
     * Instantiates a new Heart rate sleep session chart.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public HeartRateSleepSessionChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        hasData = true;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        // The integer indexes passed to the getters below are positions in this styleable array;
        // each getter returns its given default when the attribute is absent.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.HeartRateSleepSessionChart);
        this.gridColor = array.getColor(1, -3355444);
        this.awakeColor = array.getColor(0, ContextCompat.getColor(context, R.color.activeTime));
        this.lightSleepColor = array.getColor(5, ContextCompat.getColor(context, 2131099838));
        this.deepSleepColor = array.getColor(2, ContextCompat.getColor(context, 2131099838));
        this.textColor = array.getColor(6, -3355444);
        this.maxLabelFontResId = array.getResourceId(4, -1);
        this.maxLabelTextSize = array.getDimension(3, UnitConverter.dpToPx(13.0f, context));
        this.minLabelFontResId = array.getResourceId(8, -1);
        this.minLabelTextSize = array.getDimension(7, UnitConverter.dpToPx(13.0f, context));
        array.recycle();
        this.gridPaint = new Paint();
        this.gridPaint.setColor(this.gridColor);
        this.gridPaint.setStrokeWidth(2.0f);
        this.gridPaint.setStyle(Paint.Style.STROKE);
        this.maxLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.maxLabelPaint.setColor(this.textColor);
        this.maxLabelPaint.setStyle(Paint.Style.FILL);
        this.maxLabelPaint.setTextSize(this.maxLabelTextSize);
        // -1 is the default used when no font resource is given, so the typeface is replaced only
        // when a real resource id was set.
        Integer maxFont = this.maxLabelFontResId;
        if (maxFont == null || maxFont.intValue() != -1) {
            Paint maxPaint = this.maxLabelPaint;
            Integer maxFontId = this.maxLabelFontResId;
            if (maxFontId != null) {
                maxPaint.setTypeface(FontUtils.getFont(context, maxFontId));
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
        this.minLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.minLabelPaint.setColor(this.textColor);
        this.minLabelPaint.setStyle(Paint.Style.FILL);
        this.minLabelPaint.setTextSize(this.minLabelTextSize);
        Integer minFont = this.minLabelFontResId;
        if (minFont == null || minFont.intValue() != -1) {
            Paint minPaint = this.minLabelPaint;
            Integer minFontId = this.minLabelFontResId;
            if (minFontId != null) {
                minPaint.setTypeface(FontUtils.getFont(context, minFontId));
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
        this.sessionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // One dp stroke for the trace; its color is set per segment while drawing.
        this.sessionPaint.setStrokeWidth(UnitConverter.dpToPx(1.0f));
        this.sessionPaint.setStyle(Paint.Style.STROKE);
        Rect rect = new Rect();
        // Three digits are measured as a typical width for a heart-rate label, so the right-hand
        // label column fits a value such as 120.
        this.maxLabelPaint.getTextBounds("222", 0, 3, rect);
        this.labelWidth = (float) rect.width();
        this.labelHeight = (float) rect.height();
        Rect legendRect = new Rect();
        String legendText = LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821351);
        this.minLabelPaint.getTextBounds(legendText, 0, legendText.length(), legendRect);
        this.legendTextHeight = (float) legendRect.height();
        this.heartRatePoints = new ArrayList<>();
        initViews();
    }

    /**
     * Gets mMaxHRValue.
     *
     * @return the mMaxHRValue
     */
    public final short getMMaxHRValue() {
        return this.maxHRValue;
    }

    /**
     * Gets mMinHRValue.
     *
     * @return the mMinHRValue
     */
    public final short getMMinHRValue() {
        return this.minHRValue;
    }

    /**
     * Sets m max hr value.
     *
     * @param value the value
     */
    public final void setMMaxHRValue(short value) {
        short maxValue = value;
        // Zero is treated as unset and replaced by 100, so setMMaxHRValue(0) stores 100 and the
        // top guide line still has a label.
        if (value == 0) {
            maxValue = 100;
        }
        this.maxHRValue = maxValue;
    }

    /**
     * Sets m min hr value.
     *
     * @param value the value
     */
    public final void setMMinHRValue(short value) {
        this.minHRValue = value;
    }

    private final void drawGuidelines(android.graphics.Canvas canvas) {
        // Both guide lines start at graphLeft and run to the full canvas width, crossing under the
        // label column.
        canvas.drawLine(this.graphLeft, this.bottomLineY, (float) canvas.getWidth(), this.bottomLineY, this.gridPaint);
        canvas.drawLine(this.graphLeft, this.topLineY, (float) canvas.getWidth(), this.topLineY, this.gridPaint);
        if (this.hasData) {
            float bottomY = this.bottomLineY;
            float bottomTextHeight = this.labelHeight;
            float bottomLabelLeft = this.plotRightX;
            // The label is centered in the column between plotRightX and the canvas edge; e.g.
            // width 300, plotRightX 270 and a 20 px text give x = 270 + (30 - 20) / 2 = 275, and
            // the baseline sits 1.5 label heights below the line.
            canvas.drawText(String.valueOf(this.minHRValue), bottomLabelLeft + ((((float) canvas.getWidth()) - this.plotRightX) - this.maxLabelPaint.measureText(String.valueOf(this.minHRValue))) / ((float) 2), bottomY + (1.5f * bottomTextHeight), this.maxLabelPaint);
            float topY = this.topLineY;
            float topTextHeight = this.labelHeight;
            float topLabelLeft = this.plotRightX;
            canvas.drawText(String.valueOf(this.maxHRValue), topLabelLeft + ((((float) canvas.getWidth()) - this.plotRightX) - this.maxLabelPaint.measureText(String.valueOf(this.maxHRValue))) / ((float) 2), topY + (1.5f * topTextHeight), this.maxLabelPaint);
        }
    }

    private final void drawContent(android.graphics.Canvas canvas) {
        drawGuidelines(canvas);
        drawSessions(canvas);
    }

    /**
     * Joins consecutive visible points of the same sleep state into paths and draws each
     * path with the color of its sleep state.
     */
    private final void drawSessions(android.graphics.Canvas canvas) {
        List<SleepSegment> list = new ArrayList<>();
        Path path = null;
        // Seeding sleepState with the first point's state keeps that point from counting as a
        // state change.
        HeartRateSleepSessionModel firstPoint = CollectionsKt.firstOrNull(this.heartRatePoints);
        int sleepState = -1;
        if (firstPoint != null) {
            sleepState = firstPoint.getSleepState();
        }
        Iterator iterator = this.heartRatePoints.iterator();
        boolean drawing = false;
        int pointCount = 0;
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            HeartRateSleepSessionModel point = (HeartRateSleepSessionModel) iterator.next();
            int heartRate = point.component1();
            int minute = point.component2();
            int state = point.component3();
            // x grows linearly with the point's minute from plotLeftX; e.g. xScale 0.5 puts minute
            // 100 at 50 px right of plotLeftX.
            float x = this.plotLeftX + (((float) minute) * this.xScale);
            float top = this.topLineY;
            float bottom = this.bottomLineY;
            // Maps heart rate linearly so the maximum lands on topLineY and the minimum on
            // bottomLineY; equal bounds use a divisor of 1. E.g. top 10, bottom 110, max 100, min
            // 50: a rate of 75 gives offset 100 / 50 * 25 = 50, so y = 60, and a rate of 40 gives
            // y = 130, which is below the bottom line.
            float offset = ((bottom - top) / ((float) (this.maxHRValue == this.minHRValue ? 1 : this.maxHRValue - this.minHRValue))) * ((float) (this.maxHRValue - heartRate));
            // A new run begins when nothing is being drawn, when this point falls below the bottom
            // line, or when the sleep state changes.
            if (!drawing || top + offset > bottom || sleepState != state) {
                // On a state change, the old path is first extended to this visible point, so
                // consecutive colored runs meet without a gap.
                if (top + offset <= this.bottomLineY && sleepState != state && path != null) {
                    path.lineTo(x, top + offset);
                }
                if (path != null) {
                    // Runs made from one counted point are dropped. The bridging lineTo above is
                    // not counted, so a one-point run is dropped even when it was joined to the
                    // next point.
                    if (pointCount > 1) {
                        list.add(new SleepSegment(path, sleepState));
                    }
                    path = null;
                }
                // A visible point starts a fresh path at itself. A point below the bottom line
                // ends drawing until a later visible point arrives.
                if (top + offset <= this.bottomLineY) {
                    path = new Path();
                    path.moveTo(x, top + offset);
                    pointCount = 1;
                    drawing = true;
                    sleepState = state;
                } else {
                    pointCount = 0;
                    drawing = false;
                    sleepState = state;
                }
            } else {
                if (path != null) {
                    path.lineTo(x, top + offset);
                }
                pointCount++;
                sleepState = state;
            }
        }
        // The last open run is only closed here, after the loop, with the same rule of more than
        // one point.
        if (!(path == null || pointCount <= 1)) {
            list.add(new SleepSegment(path, sleepState));
        }
        for (SleepSegment sleepSegment : list) {
            Path segmentPath = sleepSegment.getPath();
            int segmentState = sleepSegment.component2();
            // State 0 uses the awake color, 1 the light-sleep color, and any other value the
            // deep-sleep color.
            if (segmentState != 0) {
                if (segmentState != 1) {
                    this.sessionPaint.setColor(this.deepSleepColor);
                } else {
                    this.sessionPaint.setColor(this.lightSleepColor);
                }
            } else {
                this.sessionPaint.setColor(this.awakeColor);
            }
            canvas.drawPath(segmentPath, this.sessionPaint);
        }
    }

    /**
     * Gets m duration.
     *
     * @return the mDuration
     */
    public final int getMDuration() {
        return this.mDuration;
    }

    /**
     * Sets m duration.
     *
     * @param duration the duration
     */
    public final void setMDuration(int duration) {
        this.mDuration = duration;
    }

    @Override
    public void drawGraph(android.graphics.Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.drawGraph(canvas);
        this.graphTop = 0.0f;
        // Layout is derived from the canvas on every draw. The graph leaves two legend-text
        // heights at the bottom, the top line sits one min-label text size down, and the bottom
        // line sits two min-label text sizes above the graph bottom.
        this.graphBottom = ((float) canvas.getHeight()) - (this.legendTextHeight * ((float) 2));
        this.graphLeft = 0.0f;
        this.graphRight = (float) canvas.getWidth();
        this.topLineY = this.minLabelTextSize;
        this.plotLeftX = this.graphLeft + UnitConverter.dpToPx(5.0f);
        this.bottomLineY = this.graphBottom - (this.minLabelTextSize * ((float) 2));
        this.plotRightX = this.graphRight - this.labelWidth;
        // E.g. a plot width of 250 px over an mDuration of 500 gives 0.5 px per unit.
        this.xScale = (this.plotRightX - this.plotLeftX) / ((float) this.mDuration);
        drawContent(canvas);
    }

    /**
     * Sets heart rate points.
     *
     * @param heartRatePointList the heart rate point list
     */
    public final void setHeartRatePoints(ArrayList<HeartRateSleepSessionModel> heartRatePointList) {
        Intrinsics.checkNotNullParameter(heartRatePointList, "heartRatePointList");
        // The list is copied rather than kept, so later changes to the caller's list do not alter
        // the chart until this is called again.
        this.heartRatePoints.clear();
        this.heartRatePoints.addAll(heartRatePointList);
        this.hasData = !this.heartRatePoints.isEmpty();
        // Only this setter asks the graph to redraw; the bound and duration setters rely on it or
        // on a later draw.
        getMGraph().invalidate();
    }

    /**
     * Left empty, so this view does not place its children here; the legend is positioned in
     * onSizeChanged instead.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }

    /**
     * On size changed.
     *
     * @param w    the w
     * @param h    the h
     * @param oldw the oldw
     * @param oldh the oldh
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Places the legend inside the paddings, ending the legend height plus the bottom padding
        // above the view's bottom edge.
        getMLegend().layout(getMLeftPadding(), getMTopPadding(), w - getMRightPadding(), (h - getMLegendHeight()) - getMBottomPadding());
    }

    /**
     * The type Companion.
     */
    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * The type Sleep segment.
     */
    public static final class SleepSegment {
        /**
         * Path and sleep state of one run of same-state points, built by drawSessions and read
         * back only to pick the stroke color.
         */
        private final Path path;
        private final int sleepState;

        public SleepSegment(Path path, int sleepState) {
            Intrinsics.checkNotNullParameter(path, "path");
            this.path = path;
            this.sleepState = sleepState;
        }

        public final Path getPath() {
            return this.path;
        }

        public final int component2() {
            return this.sleepState;
        }

        /**
         * Two segments are equal when Path.equals holds for their paths and their states match.
         */
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof SleepSegment) {
                    SleepSegment sleepSegment = (SleepSegment) obj;
                    if (Intrinsics.areEqual(this.path, sleepSegment.path)) {
                        if (this.sleepState == sleepSegment.sleepState) {
                            return true;
                        }
                        return false;
                    }
                }
                return false;
            }
            return true;
        }

        /**
         * Combines the path hash and the state as hash * 31 + state, consistent with equals.
         */
        public int hashCode() {
            Path path2 = this.path;
            int hashCode = path2 != null ? path2.hashCode() : 0;
            return (hashCode * 31) + this.sleepState;
        }

        /**
         * Builds a debug string labelled PathDist with the path and state.
         */
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("PathDist(path=");
            sb.append(this.path);
            sb.append(", sleepState=");
            sb.append(this.sleepState);
            sb.append(")");
            return sb.toString();
        }
    }
}
