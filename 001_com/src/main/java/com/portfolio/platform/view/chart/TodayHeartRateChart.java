/*
 * Draws today's heart rate as gradient-stroked line runs between two horizontal grid lines, with
 * min and max value labels in a right-hand column and time labels in the legend view below.
 * setHeartRatePoints copies the points, recomputes the value range and invalidates the graph.
 * drawGraph then derives the plot frame and a pixels-per-minute scale from the canvas size, and
 * draws the grid, labels and line in that order. drawLegend reads leftX, rightX, xScale and
 * chartBottom, which only drawGraph sets, so label positions depend on the graph having been drawn
 * first. The two time zone setters change the minute span of the x axis and replace the fixed axis
 * labels.
 */
package com.portfolio.platform.view.chart;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.solrerio.blesdk.obfuscated.UnitConverter;
import com.solrerio.blesdk.obfuscated.LanguageHelper;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import com.solrerio.blesdk.obfuscated.TodayHeartRateModel;
import kotlin.collections.CollectionsKt;
import com.evlaria.frameworks.buttonservice.R;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.ui.view.chart.base.BaseChart;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Triple;

/**
 * TodayHeartRateChart
 * A chart that draws today's heart rate points as gradient line segments,
 * with min/max value labels and time axis labels
 */
public final class TodayHeartRateChart extends BaseChart {
    /**
     * Holds nothing beyond a private empty constructor.
     */
    public static final Companion Companion = new Companion();

    private Paint gridPaint;
    private Paint linePaint;
    private Paint valuePaint;
    private Paint axisPaint;
    private int gridColor;
    private int gradientStartColor;
    private int gradientEndColor;
    private int labelColor;
    /**
     * Boxed ids read from styled attributes, where -1 means no font attribute was given.
     */
    private Integer valueTypefaceResId;
    private Integer axisTypefaceResId;
    private float valueTextSize;
    private float axisTextSize;

    /**
     * Outer frame of the graph canvas, recomputed on every drawGraph; the space below chartBottom
     * is left for axis text.
     */
    private float chartTop;
    private float chartBottom;
    private float chartLeft;
    private float chartRight;
    /**
     * Measured once in the constructor from the sample "222"; drawGraph reserves twice this width
     * at the right for the min and max labels.
     */
    private float valueTextWidth;
    private float valueTextHeight;
    private float axisTextHeight;

    /**
     * Inner plot area: values map between topY (maxValue) and bottomY (minValue), minutes map from
     * leftX, and xScale is pixels per minute.
     */
    private float topY;
    private float rightX;
    private float leftX;
    private float bottomY;
    private float xScale;

    /**
     * Vertical value range; updateMinMaxValues sets maxValue to 100 when no point has a positive
     * max.
     */
    private short minValue;
    private short maxValue;
    private List<TodayHeartRateModel> heartRatePoints;
    /**
     * In each Triple, the first element is a minute offset used for the label x position and the
     * third is the label text; the second element is not read here.
     */
    private List<Triple<Integer, Pair<Integer, Float>, String>> timeZoneChanges = new ArrayList<>();
    /**
     * Zero means drawGraph falls back to 1440 minutes for the x span.
     */
    private int dayInMinuteWithTimeZone;
    /**
     * Constructor from XML
     * @param context Context
     * @param attrs   AttributeSet
     */
    public TodayHeartRateChart(Context context, AttributeSet attrs) {
        // Reads style attributes, configures the three text and grid paints, and measures sample
        // text for layout. It then starts with an empty point list, so the initial range is 0 to
        // 100.
        super(context, attrs);

        // Get styled attributes
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TodayHeartRateChart);

        // Attributes are read by styleable index, and each falls back to the given default when
        // absent.
        gridColor = typedArray.getColor(0, Color.LTGRAY);
        gradientEndColor = typedArray.getColor(4, ContextCompat.getColor(context, R.color.steps));
        gradientStartColor = typedArray.getColor(3, ContextCompat.getColor(context, 2131099838));
        labelColor = typedArray.getColor(5, Color.LTGRAY);
        valueTypefaceResId = typedArray.getResourceId(2, -1);
        valueTextSize = typedArray.getDimension(1, UnitConverter.dpToPx(13, context));
        axisTypefaceResId = typedArray.getResourceId(7, -1);
        axisTextSize = typedArray.getDimension(6, UnitConverter.dpToPx(13, context));
        typedArray.recycle();

        // Init and config paint
        gridPaint = new Paint();
        gridPaint.setColor(gridColor);
        gridPaint.setStrokeWidth(2);
        gridPaint.setStyle(Paint.Style.STROKE);
        valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valuePaint.setColor(labelColor);
        valuePaint.setStyle(Paint.Style.FILL);
        valuePaint.setTextSize(valueTextSize);
        // The font is loaded only when a resource id other than -1 was supplied.
        if (valueTypefaceResId == null || valueTypefaceResId != -1) {
            valuePaint.setTypeface(ResourcesCompat.getFont(context, valueTypefaceResId));
        }
        axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        axisPaint.setColor(labelColor);
        axisPaint.setStyle(Paint.Style.FILL);
        axisPaint.setTextSize(axisTextSize);
        if (axisTypefaceResId == null || axisTypefaceResId != -1) {
            axisPaint.setTypeface(ResourcesCompat.getFont(context, axisTypefaceResId));
        }
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStrokeWidth(UnitConverter.dpToPx(2));
        linePaint.setStyle(Paint.Style.STROKE);

        Rect valueBounds = new Rect();
        valuePaint.getTextBounds("222", 0, 3, valueBounds);
        valueTextWidth = valueBounds.width();
        valueTextHeight = valueBounds.height();

        Rect axisBounds = new Rect();
        // The bounds height of this localized sample string sets axisTextHeight, which sizes the
        // bottom label band in drawGraph and drawLegend.
        String sampleText = LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821351);
        axisPaint.getTextBounds(sampleText, 0, sampleText.length(), axisBounds);
        axisTextHeight = axisBounds.height();
        heartRatePoints = new ArrayList<>();
        updateMinMaxValues();
        initViews();
    }

    /**
     * Does nothing; the legend's bounds are set in onSizeChanged instead.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }

    /**
     * Description: Update view size changes, re-layout items
     *
     * @param w    new width
     * @param h    new height
     * @param oldw old width
     * @param oldh old height
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The legend is laid out inside the paddings, and its bottom edge stops the legend height
        // above the bottom padding.
        super.onSizeChanged(w, h, oldw, oldh);
        // Layout the legend item
        getMLegend().layout(
                getMLeftPadding(),
                getMTopPadding(),
                w - getMRightPadding(),
                h - getMLegendHeight() - getMBottomPadding());
    }

    /**
     * The minimum is taken only over positive getValue results and the maximum only over positive
     * getMaxValue results, so zero or negative readings never set the range. For example, values
     * 0, 62, 58 with max values 0, 80, 75 give min 58 and max 80. An empty list gives min 0 and
     * max 100.
     */
    private void updateMinMaxValues() {
        short sMinValue = 0;
        short sMaxValue = 0;
        // Smallest positive value, first one wins on ties
        TodayHeartRateModel minModel = null;
        for (TodayHeartRateModel point : heartRatePoints) {
            if (point.getValue() > 0 && (minModel == null || point.getValue() < minModel.getValue())) {
                minModel = point;
            }
        }
        if (minModel != null) {
            sMinValue = (short) minModel.getValue();
        }
        // Largest positive max value, first one wins on ties
        TodayHeartRateModel maxModel = null;
        for (TodayHeartRateModel point : heartRatePoints) {
            if (point.getMaxValue() > 0 && (maxModel == null || point.getMaxValue() > maxModel.getMaxValue())) {
                maxModel = point;
            }
        }
        if (maxModel != null) {
            sMaxValue = (short) maxModel.getMaxValue();
        }
        minValue = sMinValue;
        // The 100 fallback keeps a non-empty range when every max is zero or there are no points.
        maxValue = (short) (sMaxValue != 0 ? sMaxValue : 100);
    }

    /**
     * The caller's list is copied into the chart's own list, so later changes to it do not reach
     * the chart. The range is recomputed before invalidating so the next draw uses it.
     */
    public final void setHeartRatePoints(List<TodayHeartRateModel> heartRatePointList) {
        heartRatePoints.clear();
        heartRatePoints.addAll(heartRatePointList);
        updateMinMaxValues();
        getMGraph().invalidate();
    }

    /**
     * Description: Draw the chart content
     *
     * @param canvas canvas
     */
    @Override
    public void drawGraph(Canvas canvas) {
        super.drawGraph(canvas);
        // Container for the chart
        chartTop = 0;
        // Two axis-text heights are left under the frame for the time labels.
        chartBottom = canvas.getHeight() - axisTextHeight * 2;
        chartLeft = 0;
        chartRight = canvas.getWidth();
        topY = axisTextSize;
        leftX = chartLeft + UnitConverter.dpToPx(5);
        // bottomY sits six axis text sizes above chartBottom, and that gap holds the min label.
        bottomY = chartBottom - axisTextSize * 6;
        rightX = chartRight - valueTextWidth * 2;
        float totalMinuteOfDay = rightX - leftX;
        float minutes;
        // Worked example: if rightX minus leftX is 720 px and no time zone span is set, xScale is
        // 720 / 1440 = 0.5, so midTime 600 lands at leftX + 300. A span of 1500 would give 0.48.
        if (getDayInMinuteWithTimeZone() != 0) {
            minutes = getDayInMinuteWithTimeZone();
        } else {
            minutes = 1440;
        }
        xScale = totalMinuteOfDay / minutes;
        drawChartContent(canvas);
    }

    /**
     * Description: Draw the heart rate line
     *
     * @param canvas canvas
     */
    private void drawHeartRateLine(Canvas canvas) {
        // Points are joined in list order into separate paths. A point that maps below bottomY
        // ends the current run and starts a new one at the next drawable point. A run closed this
        // way is kept only if it has more than one point, while the final open run is always kept.
        List<Path> paths = new ArrayList<>();
        Path path = null;
        boolean isMoveToNextPoint = true;
        int pathIndex = 0;
        for (TodayHeartRateModel point : heartRatePoints) {
            float chartX = leftX + point.getMidTime() * xScale;
            // Worked example: topY 40, bottomY 240, max 100, min 50 gives 4 px per unit, so value
            // 75 maps to 40 + 4 × 25 = 140. Value 0 maps to 440, beyond bottomY, and breaks the
            // line. Equal min and max use a divisor of 1 to avoid dividing by zero.
            float chartY = topY + (bottomY - topY) / (maxValue == minValue ? 1 : maxValue - minValue) * (maxValue - point.getValue());
            if (chartY > bottomY) {
                if (path != null) {
                    if (pathIndex > 1) {
                        paths.add(path);
                    }
                    path = null;
                }
                isMoveToNextPoint = true;
                pathIndex = 0;
            } else {
                if (isMoveToNextPoint) {
                    path = new Path();
                    isMoveToNextPoint = false;
                    path.moveTo(chartX, chartY);
                } else {
                    path.lineTo(chartX, chartY);
                }
                pathIndex++;
            }
        }

        if (path != null) {
            paths.add(path);
        }
        // The vertical gradient runs from the start colour at topY to the end colour at bottomY,
        // mirrored outside, so colour follows height. It is rebuilt on every draw because topY and
        // bottomY follow the canvas size.
        linePaint.setShader(new LinearGradient(
                leftX,
                topY,
                leftX,
                bottomY,
                gradientStartColor,
                gradientEndColor,
                Shader.TileMode.MIRROR));

        for (Path itemPath : paths) {
            canvas.drawPath(itemPath, linePaint);
        }
    }

    /**
     * Description: Draw label for value
     *
     * @param canvas canvas
     */
    private void drawValueLabels(Canvas canvas) {
        // Draw grid
        canvas.drawLine(
                chartLeft,
                bottomY,
                canvas.getWidth(),
                bottomY,
                gridPaint);
        // Both grid lines span the full canvas width. Each value label is centred horizontally in
        // the column between rightX and the canvas edge, shifted 2 dp right, with its baseline 1.5
        // value-text heights below its grid line.
        canvas.drawLine(
                chartLeft,
                topY,
                canvas.getWidth(),
                topY,
                gridPaint);

        // Draw label for min
        canvas.drawText(String.valueOf(minValue),
                rightX + (canvas.getWidth() - rightX - valuePaint.measureText(String.valueOf(minValue))) / 2 + UnitConverter.dpToPx(2),
                bottomY + valueTextHeight * 1.5f,
                valuePaint);

        // Draw label for max
        canvas.drawText(String.valueOf(maxValue),
                rightX + (canvas.getWidth() - rightX - valuePaint.measureText(String.valueOf(maxValue))) / 2 + UnitConverter.dpToPx(2),
                topY + valueTextHeight * 1.5f,
                valuePaint);
    }

    /**
     * Description: Draw label for axis labels
     *
     * @param canvas         canvas
     * @param axisLabels     label
     * @param axisListOffSet offset of label
     * @param yPosition      y Position
     */
    private void drawAxisLabels(
            Canvas canvas,
            List<String> axisLabels,
            List<Float> axisListOffSet,
            float yPosition
    ) {
        // Draw text for label
        int index = 0;
        // Offsets are read by the same index as labels, so axisListOffSet must have at least as
        // many entries as axisLabels, or get throws. Each label's left edge starts at its offset.
        for (Object obj : axisLabels) {
            String item = (String) obj;
            canvas.drawText(item, axisListOffSet.get(index), yPosition, axisPaint);
            index += 1;
        }
    }

    /**
     * Description: Draw the content of the chart
     *
     * @param canvas canvas
     */
    private void drawChartContent(Canvas canvas) {
        // Grid and labels are drawn first so the heart rate line paints over them.
        drawValueLabels(canvas);
        drawHeartRateLine(canvas);
    }

    /**
     * Override the draw legend of {@link BaseChart} to draw on legend view
     *
     * @param canvas canvas
     */
    @Override
    public void drawLegend(Canvas canvas) {
        // The baseline in both branches is chartBottom, from the last drawGraph, plus half of the
        // remaining height of this canvas and the axis text height.
        super.drawLegend(canvas);
        // draw axis labels
        if (this.timeZoneChanges.isEmpty()) {
            // With no time zone changes, five fixed localized labels are spread evenly from leftX
            // to rightX, and the first string is reused as the last. For a 720 px span the
            // interval is 720 / 4 = 180.
            String firstLabel = LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820903);
            List<String> axisLabels = CollectionsKt.listOf(firstLabel,
                    LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820905),
                    LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820904),
                    LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820906),
                    LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820903));
            List<Float> axisListOffSet = new ArrayList<>();
            int axisLabelSize = axisLabels.size();
            float spaceInterval = (rightX - leftX) / (axisLabelSize - 1);
            for (int index = 0; index < axisLabelSize; index++) {
                float wordWidth = leftX + index * spaceInterval;
                axisListOffSet.add(wordWidth);
            }
            // draw axis labels
            drawAxisLabels(
                    canvas,
                    axisLabels,
                    axisListOffSet,
                    chartBottom + ((canvas.getHeight() - chartBottom) + axisTextHeight) / 2);
        } else {
            // With time zone changes, the label text comes from each Triple's third element and x
            // is leftX + minute × xScale. For example, minute 720 at xScale 0.5 is placed at leftX
            // + 360.
            List<String> axisLabels = new ArrayList<>();
            for (Triple<Integer, Pair<Integer, Float>, String> change : this.timeZoneChanges) {
                axisLabels.add(change.getThird());
            }
            List<Integer> minutes = new ArrayList<>();
            for (Triple<Integer, Pair<Integer, Float>, String> change : this.timeZoneChanges) {
                minutes.add(change.getFirst());
            }
            List<Float> axisListOffSet = new ArrayList<>();
            for (Object obj : minutes) {
                int minute = ((Number) obj).intValue();
                float minuteWidth = leftX + minute * xScale;
                axisListOffSet.add(minuteWidth);
            }

            // draw axis labels
            drawAxisLabels(
                    canvas,
                    axisLabels,
                    axisListOffSet,
                    chartBottom + ((canvas.getHeight() - chartBottom) + axisTextHeight) / 2);
        }

    }

    public final int getDayInMinuteWithTimeZone() {
        return this.dayInMinuteWithTimeZone;
    }

    /**
     * Nothing is invalidated here; the new span takes effect on the next drawGraph.
     */
    public final void setDayInMinuteWithTimeZone(int value) {
        this.dayInMinuteWithTimeZone = value;
    }

    public final List<Triple<Integer, Pair<Integer, Float>, String>> getListTimeZoneChange() {
        return this.timeZoneChanges;
    }

    /**
     * The given list is stored by reference, not copied, and only the legend is invalidated; the
     * graph keeps its current xScale until it redraws.
     */
    public final void setListTimeZoneChange(List<Triple<Integer, Pair<Integer, Float>, String>> value) {
        this.timeZoneChanges = value;
        this.getMLegend().invalidate();
    }

    public static final class Companion {
        private Companion() {

        }
    }
}
