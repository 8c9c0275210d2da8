/*
 * Draws a heart-rate range chart as a custom View: each HeartRateDwmModel becomes a rounded bar
 * spanning its low and high values on a vertical scale between minValue and maxValue, with value
 * labels in a right-hand column and text labels under the bars. The constructor reads colors,
 * sizes and fonts from XML attributes and builds every Paint once. onDraw recomputes the plot box
 * from the measured size and dispatches on mType to one of four layout methods. Each layout method
 * calls drawBars before drawing labels, because drawBars rebuilds barRects and the x-axis labels
 * are placed at those rectangles' left edges. In PEAK state drawBars also draws a dot at each
 * bar's top and joins neighbouring dots with lines.
 */
package com.portfolio.platform.view.chart;

import com.portfolio.platform.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.solrerio.blesdk.obfuscated.FontUtils;
import com.solrerio.blesdk.obfuscated.HeartRateDwmModel;
import kotlin.jvm.internal.Intrinsics;
import com.solrerio.blesdk.obfuscated.LanguageHelper;
import com.solrerio.blesdk.obfuscated.UnitConverter;
import com.portfolio.platform.PortfolioApp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Purpose: Draw heart rate
 */
public final class WLHeartRateChart extends View {

    /**
     * Only PEAK changes the drawing: drawBars adds dots and linking lines for it, while AVERAGE
     * and RESTING draw bars alone.
     */
    public enum STATE {
        AVERAGE,
        RESTING,
        PEAK
    }

    private static final String TAG = WLHeartRateChart.class.getSimpleName();

    /**
     * Matched by ordinal against mType, so the declaration order must line up with the integer
     * values of the XML attribute read into mType; NONE, or any unmatched value, draws nothing.
     */
    public enum TYPE {
        GENERAL,
        DAY,
        WEEK,
        MONTH,
        NONE
    }

    // state
    private WLHeartRateChart.STATE state = STATE.AVERAGE;

    // x-axis
    private float chartLeft;

    /**
     * Right edge of the plot, leaving one and a half digit widths at the right for the value
     * labels.
     */
    private float chartRight;

    // y-axis
    private float chartTop;

    /**
     * Bottom edge of the plot; the two label heights below it form the band where x-axis labels
     * are drawn.
     */
    private float chartBottom;

    // text height & width
    private float digitWidth;
    /**
     * Height of the three-digit sample text; half of it is added to a line's y so that a value
     * label sits centered on that line.
     */
    private float textHeight;
    /**
     * Measured from one localized label string in the constructor, and used to reserve the x-axis
     * label band.
     */
    private float labelHeight;

    // data
    private List<HeartRateDwmModel> dataList;
    /**
     * Rebuilt on every drawBars call, with one entry per dataList item in the same order; label
     * placement and the peak dots read it afterwards.
     */
    private List<RectF> barRects;

    // barPaint
    private Paint barPaint;

    // label paint
    private Paint labelPaint;

    //  value paint
    private Paint valuePaint;

    // grid paint
    private Paint gridPaint;

    // dash paint (paint grid line)
    private Paint dashPaint;

    // dot paint
    private Paint dotStrokePaint;
    private Paint dotFillPaint;

    // top y coordinate
    private float topY;

    // Bottom y coordinate
    private float bottomY;

    // left x coordinate
    private float dataLeft;

    // right x coordinate
    private float dataRight;

    // value drawn on the lower dashed grid line
    private short upperBound;

    // value drawn on the upper dashed grid line
    private short lowerBound;

    // line color
    private int lineColor;

    // Text color
    private int labelColor;

    // barPaint color
    private int barColor;

    // grid color
    private int gridColor;

    // peak color
    private int peakColor;

    // value font size
    private float valueTextSize;

    // label font size
    private float labelTextSize;

    // radius of bar
    private float barRadius;

    // label font id
    private Integer labelFontResId;

    // value font id
    private Integer valueFontResId;

    // max value of the y scale
    private short maxValue;

    // min value of the y scale
    private short minValue;

    // chart type
    private int mType = TYPE.NONE.ordinal();

    public static final Companion companion = new Companion(null);

    /**
     * Holds no members; the public constructor taking a DefaultConstructorMarker only delegates to
     * the private one.
     */
    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Heart rate chart
     *
     * @param context {@link Context}
     */
    public WLHeartRateChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attribute indices are positions in R.styleable.WLHeartRateChart, so reordering the
        // attributes there changes which value each getter below reads.
        TypedArray typedArray =
                context.obtainStyledAttributes(attrs,
                        R.styleable.WLHeartRateChart);
        if (typedArray == null) {
            Intrinsics.throwNpe();
        }
        // Every color falls back to light gray when its attribute is absent.
        lineColor = typedArray.getColor(2, Color.LTGRAY);
        gridColor = typedArray.getColor(0, Color.LTGRAY);
        barColor = typedArray.getColor(1, Color.LTGRAY);
        peakColor = typedArray.getColor(5, Color.LTGRAY);
        labelColor = typedArray.getColor(7, Color.LTGRAY);
        // -1 marks that no font was given; the checks below then keep the paint's default
        // typeface.
        valueFontResId = typedArray.getResourceId(4, -1);
        // Text sizes default to 13dp and the bar corner radius to 4dp, converted to pixels.
        valueTextSize = typedArray.getDimension(3, UnitConverter.convertDpToPixel(13f, context));
        labelFontResId = typedArray.getResourceId(9, -1);
        labelTextSize = typedArray.getDimension(8, UnitConverter.convertDpToPixel(13f, context));
        barRadius = typedArray.getDimension(6, UnitConverter.dpToPx(4f));
        mType = typedArray.getInt(10, TYPE.NONE.ordinal());
        gridPaint = new Paint();
        gridPaint.setColor(gridColor);
        gridPaint.setStrokeWidth(2f);
        gridPaint.setStyle(Paint.Style.STROKE);
        dashPaint = new Paint();
        dashPaint.setColor(gridColor);
        dashPaint.setStyle(Paint.Style.STROKE);
        // Dashes of 6 units alternate with gaps of 6 units.
        float[] intervals = {6f, 6f};
        dashPaint.setPathEffect(new DashPathEffect(intervals, 0));
        valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valuePaint.setColor(labelColor);
        valuePaint.setStyle(Paint.Style.FILL);
        valuePaint.setTextSize(valueTextSize);
        if (valueFontResId != -1) {
            valuePaint.setTypeface(FontUtils.getFont(context, valueFontResId));
        }
        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(labelColor);
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setTextSize(labelTextSize);
        if (labelFontResId != -1) {
            labelPaint.setTypeface(FontUtils.getFont(context, labelFontResId));
        }
        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barPaint.setColor(barColor);
        barPaint.setStyle(Paint.Style.FILL);
        dotFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotFillPaint.setColor(Color.WHITE);
        dotFillPaint.setStyle(Paint.Style.FILL);
        dotStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotStrokePaint.setColor(peakColor);
        dotStrokePaint.setStyle(Paint.Style.STROKE);
        Rect valueRect = new Rect();
        // Three digits size the right-hand value column, since chartRight sits 1.5 digit widths in
        // from the edge; the bounds' height is also used to center text vertically.
        valuePaint.getTextBounds("222", 0, 3, valueRect);
        digitWidth = valueRect.width();
        textHeight = valueRect.height();
        Rect labelRect = new Rect();
        // The same string is the first and last label in the day and general layouts, so its
        // height stands for the label band.
        String s = LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821351);
        labelPaint.getTextBounds(s, 0, s.length(), labelRect);
        labelHeight = labelRect.height();
        dataList = new ArrayList<>();
        barRects = new ArrayList<>();
        // Recycled only after every attribute above has been read, since a TypedArray must not be
        // used after recycling.
        typedArray.recycle();
    }

    /**
     * Draw texts on each label of x-axis for detailed heart rate
     */
    private void drawLabels(Canvas canvas,
                            List<String> valueList,
                            List<Float> coordinateList,
                            float y) {
        // Pairs each string with the coordinate at the same index, so coordinateList needs at
        // least as many entries as valueList; each x is where the text starts.
        int i = 0;
        for (String value : valueList) {
            canvas.drawText(value, coordinateList.get(i), y, labelPaint);
            i++;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Layout is recomputed from the measured size on every draw, which also undoes the bottomY
        // change made by drawGeneralChart. Example: a 400x300 view with digitWidth 30 and
        // labelHeight 20 gives chartRight 355 and chartBottom 260.
        chartTop = 0f;
        chartBottom = getMeasuredHeight() - labelHeight * 2;
        chartLeft = 0f;
        chartRight = getMeasuredWidth() - digitWidth * 1.5f;
        // topY and bottomY inset the value scale by one label text size from the plot's top and
        // bottom, and the data area is inset 5dp on each side.
        topY = labelTextSize;
        dataLeft = chartLeft + UnitConverter.dpToPx(5f);
        bottomY = chartBottom - labelTextSize;
        dataRight = chartRight - UnitConverter.dpToPx(5f);
        // GENERAL, like the others, is skipped for an empty list. It needs at least 24 items
        // because it reads barRects 0, 11 and 23.
        if (mType == TYPE.GENERAL.ordinal() && !dataList.isEmpty()) {
            drawGeneralChart(canvas);
        } else if (mType == TYPE.DAY.ordinal() && !dataList.isEmpty()) {
                this.drawDayChart(canvas);
        } else if (mType == TYPE.WEEK.ordinal() && !dataList.isEmpty()) {
                this.drawWeekChart(canvas);
        } else if (mType == TYPE.MONTH.ordinal() && !dataList.isEmpty()) {
                this.drawMonthChart(canvas);
        }
    }

    /**
     * Draw general chart
     */
    private void drawGeneralChart(Canvas canvas) {
        // The general layout stretches the scale down to chartBottom and draws dashed max/min
        // lines instead of the grid; the change lasts until the next onDraw.
        bottomY = chartBottom;
        drawMaxMinLabels(canvas);
        // With n bars the span is split into 2n-1 equal slots, so each gap equals the bar width.
        // Example: a span of 470 with 24 items gives width 10 and gap (470 - 240) / 23 = 10.
        float barWidth =
                (dataRight - dataLeft) / (float) (dataList.size() + dataList.size() - 1);
        float barGap =
                ((dataRight - dataLeft) - dataList.size()
                        * barWidth)
                        / (float) (dataList.size() - 1);
        drawBars(canvas, barWidth, barGap);
        // Labels go at bars 0, 11 and 23. The baseline centers text in the band below chartBottom,
        // e.g. 260 + (300 - 260 + 20) / 2 = 290 for height 300 and labelHeight 20.
        drawLabels(canvas, CollectionsKt.listOf(new String[]{LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821351),
                LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821352),
                LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821351)}),
                CollectionsKt.listOf(new Float[]{barRects.get(0).left, barRects.get(11).left,
                        barRects.get(23).left}),
                chartBottom + (getMeasuredHeight() - chartBottom + labelHeight) / 2);
    }

    /**
     * Draw day chart
     */
    private void drawDayChart(Canvas canvas) {
        // Uses the same bar spacing and labels as the general layout, but with the full grid and
        // with the scale kept inset by labelTextSize.
        drawGridLines(canvas);
        float barWidth =
                (dataRight - dataLeft) / (float) (dataList.size() + dataList.size() - 1);
        float barGap =
                ((dataRight - dataLeft) - dataList.size()
                        * barWidth)
                        / (float) (dataList.size() - 1);
        drawBars(canvas, barWidth, barGap);
        drawLabels(canvas, CollectionsKt.listOf(new String[]{LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821351),
                LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821352),
                LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821351)}),
                CollectionsKt.listOf(new Float[]{barRects.get(0).left, barRects.get(11).left,
                        barRects.get(23).left}),
                chartBottom + (getMeasuredHeight() - chartBottom + labelHeight) / 2);
    }

    /**
     * Draw week chart
     */
    private void drawWeekChart(Canvas canvas) {
        drawGridLines(canvas);
        // The width is fixed at a 48th of the span whatever the item count, and the 6 gaps share
        // what 7 bars leave. Example: a span of 480 gives width 10 and gap (480 - 70) / 6 ≈ 68.3.
        float barWidth = (dataRight - dataLeft) / (float) (48);
        float barGap = (dataRight - dataLeft - 7 * barWidth) / (float) (6);
        drawBars(canvas, barWidth, barGap);
        // Seven strings, one per bar in order; drawLabels therefore needs at least seven bar
        // rectangles.
        List<String> weekList = CollectionsKt.listOf(new String[]{
                LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820950),
                LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820949),
                LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820952),
                LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820954),
                LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820953),
                LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820948),
                LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131820951)
        });
        // Collects each bar's left edge so that every day label starts at its bar.
        Iterable<RectF> rects = this.barRects;
        Collection<Float> lefts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(rects, 10));
        for (RectF rect : rects) {
            lefts.add(rect.left);
        }
        drawLabels(canvas, weekList, CollectionsKt.toMutableList(lefts),
                this.chartBottom + (this.getMeasuredHeight() - this.chartBottom + this.labelHeight) / 2);
    }

    /**
     * Draw month chart
     */
    private void drawMonthChart(Canvas canvas) {
        drawGridLines(canvas);
        float barWidth =
                (dataRight - dataLeft) / (float) (dataList.size() + dataList.size() - 1);
        float barGap =
                ((dataRight - dataLeft) - dataList.size()
                        * barWidth)
                        / (float) (dataList.size() - 1);
        drawBars(canvas, barWidth, barGap);
        List<String> valueList = new ArrayList<>();
        List<Float> coordinateList = new ArrayList<>();
        float y = chartBottom + (getMeasuredHeight() - chartBottom + labelHeight) / 2;
        // unit is the item count divided by 4 in integer arithmetic, the step between numbered
        // labels.
        int texts = 4;
        int unit = (dataList.size() / texts);
        int i = 0;
        int index = 0;
        while (i < dataList.size()) {
            valueList.add(String.valueOf(i + 1));
            coordinateList.add(barRects.get(i).left);
            // Java reads index before ++index runs, so i becomes the old index plus unit times the
            // new index. Example: 30 items give unit 7 and i = 0, 7, 15, 23, then 31 ends the
            // loop, so labels read 1, 8, 16 and 24.
            i = index + unit * (++index);
        }
        // A final label showing the bar count is always added at the last bar, e.g. 30 for 30
        // items.
        valueList.add(String.valueOf(barRects.size()));
        coordinateList.add(barRects.get(barRects.size() - 1).left);
        drawLabels(canvas, valueList, coordinateList, y);
    }

    /**
     * Draw max & min value labels with their dashed lines
     */
    private void drawMaxMinLabels(Canvas canvas) {
        // Centers the text in the column between chartRight and the view's right edge. Example:
        // width 400, chartRight 355 and text width 24 give x = 355 + (45 - 24) / 2 = 365.5.
        float topX =
                (chartRight
                        + (getMeasuredWidth() - chartRight - valuePaint.measureText(
                        String.valueOf(maxValue))) / 2);
        // maxValue sits on the top scale line and minValue on the bottom one, matching where
        // drawBars maps those values.
        canvas.drawText(String.valueOf(maxValue), topX, topY + textHeight / 2, valuePaint);
        float bottomX =
                (chartRight
                        + (getMeasuredWidth() - chartRight - valuePaint.measureText(
                        String.valueOf(minValue))) / 2);
        canvas.drawText(String.valueOf(minValue), bottomX, bottomY + textHeight / 2, valuePaint);
        // Dashed lines mark topY and bottomY across the plot, stopping at chartRight before the
        // value column.
        Path gridPath = new Path();
        gridPath.moveTo(chartLeft, topY);
        gridPath.lineTo(chartRight, topY);
        canvas.drawPath(gridPath, dashPaint);
        gridPath.moveTo(chartLeft, bottomY);
        gridPath.lineTo(chartRight, bottomY);
        canvas.drawPath(gridPath, dashPaint);
    }

    /**
     * Draw grid line of chart
     */
    private void drawGridLines(Canvas canvas) {
        // Solid lines run across the full width, value column included, at the plot's top and
        // bottom edges.
        canvas.drawLine(chartLeft, chartBottom, getMeasuredWidth(), chartBottom,
                gridPaint); // bottom line
        canvas.drawLine(chartLeft, chartTop, getMeasuredWidth(), chartTop, gridPaint); // top line
        float topX =
                (chartRight
                        + (getMeasuredWidth() - chartRight - valuePaint.measureText(
                        String.valueOf(upperBound))) / 2);
        // This line sits a quarter of the way up from bottomY toward chartTop, e.g. 247 - (247 -
        // 0) / 4 = 185.25.
        float y = (bottomY - (bottomY - chartTop) * 1 / 4);
        canvas.drawText(String.valueOf(upperBound), topX, y + textHeight / 2, valuePaint);
        float x =
                (chartRight
                        + (getMeasuredWidth() - chartRight - valuePaint.measureText(
                        String.valueOf(lowerBound))) / 2);
        // This local shadows the field and sits a quarter of the way down from topY, e.g. 13 +
        // (247 - 13) / 4 = 71.5.
        float bottomY = topY + (this.bottomY - topY) * 1 / 4;
        canvas.drawText(String.valueOf(lowerBound), x, bottomY + textHeight / 2, valuePaint);
        Path gridPath = new Path();
        gridPath.moveTo(chartLeft, y);
        gridPath.lineTo(chartRight, y);
        canvas.drawPath(gridPath, dashPaint);
        gridPath.moveTo(chartLeft, bottomY);
        gridPath.lineTo(chartRight, bottomY);
        canvas.drawPath(gridPath, dashPaint);
    }

    /**
     * Draw the bars and, in peak state, the dots linked by lines
     */
    private void drawBars(Canvas canvas, float barWidth, float gap) {
        // Cleared first so that the rectangles match the current dataList one to one.
        barRects.clear();
        int index = 0;
        for (HeartRateDwmModel heartRateData : dataList) {
            short minHeartRate = heartRateData.getMinValue();
            short maxHeartRate = heartRateData.component2();
            // Pixels per unit are (bottomY - topY) / (maxValue - minValue), and the top depends on
            // how far the item's upper value lies below maxValue. Example: topY 40, bottomY 440
            // and a scale of 0 to 200 give 2 px per unit, so an upper value of 150 gives top 140
            // and a lower value of 60 gives height 180.
            float top =
                    (bottomY - topY) / (maxValue - minValue) * (maxValue - maxHeartRate) + topY;
            float y = maxHeartRate - minHeartRate;
            float height = (y * ((bottomY - topY) / (float) (maxValue - minValue)));
            // Each bar steps right from dataLeft by its index times width plus gap.
            float left = dataLeft + (index * (barWidth + gap));
            RectF rect = new RectF(left, top, left + barWidth, top + height);
            canvas.drawRoundRect(rect, barRadius, barRadius, barPaint);
            // mark a blank item (top > bottom) so no dot is drawn for it
            if (minHeartRate == -1 && maxHeartRate == -1) {
                rect.top = 1f;
                rect.bottom = -1f;
            }
            // A blank item keeps its left edge, so labels placed at barRects stay aligned with it.
            barRects.add(rect);
            index++;
        }
        switch (state) {
            case PEAK:
                if (!barRects.isEmpty()) {
                    // The dot's diameter equals the bar width; centering it at left + radius and
                    // top + radius sets it flush with the bar's top and centered across the bar.
                    float dotRadius = barWidth / (float) 2;
                    dotStrokePaint.setStrokeWidth(dotRadius / 1.5f);
                    int i = 0;
                    for (RectF item : barRects) {
                        int position = i++;
                        // Each item links only to its next neighbour, and only when both are
                        // non-blank, so a blank item breaks the line.
                        if (position < barRects.size() - 1) {
                            RectF next = barRects.get(position + 1);
                            if (item.top <= item.bottom && next.top <= next.bottom) {
                                // draw line path which links the point of the continues data
                                // together
                                canvas.drawLine(item.left + dotRadius, item.top + dotRadius,
                                        next.left + dotRadius, next.top + dotRadius,
                                        dotStrokePaint);
                            }
                        }
                        // Every line touching this dot is drawn before it: the one from the
                        // previous item in the earlier pass, and the one to the next item just
                        // above.
                        if (item.top <= item.bottom) {
                            // draw point: fill it white first so the linking line does not
                            // show through, then draw its outline
                            canvas.drawCircle(item.left + dotRadius, item.top + dotRadius,
                                    dotRadius,
                                    dotFillPaint);
                            canvas.drawCircle(item.left + dotRadius, item.top + dotRadius,
                                    dotRadius,
                                    dotStrokePaint);
                        }
                    }
                }
                break;
            case RESTING:
        }
    }
}
