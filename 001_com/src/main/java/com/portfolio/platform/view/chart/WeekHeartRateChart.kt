/*
 * Draws a seven-column weekly heart-rate chart: a horizontal average line with its value, one
 * filled and ringed circle per positive reading with the number written inside, and day labels
 * underneath. setHeartRatePointList stores the readings and runs findMidValue to get the minimum,
 * maximum, average and vertical scale. It then pads the list to seven entries and invalidates the
 * graph layer. drawGraph recomputes the plot bounds from the canvas size on every pass before
 * drawing the line and points. drawLegend reuses chartLeft, chartRight and graphBottom stored by
 * drawGraph, so the day labels share the points' x positions.
 */
package com.portfolio.platform.view.chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Paint.Style
import android.graphics.PointF
import android.graphics.Rect
import android.util.AttributeSet
import com.solrerio.blesdk.obfuscated.LanguageHelper
import com.solrerio.blesdk.obfuscated.UnitConverter
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.R
import com.portfolio.platform.ui.view.chart.base.BaseChart
import kotlin.math.abs

/**
 * Everything drawn comes from heartRatePoints, weekDays and the style attributes read once in
 * init; a zero or null reading counts as missing throughout.
 */
class WeekHeartRateChart(context: Context, attrs: AttributeSet) :
    BaseChart(context, attrs) {
    private var legendTextSize = 0f
    private var graphTop = 0f
    private var graphBottom = 0f
    private var graphLeft = 0f
    private var graphRight = 0f
    private var labelWidth = 0f
    private var labelHeight = 0f
    private var legendTextHeight = 0f
    private lateinit var linePaint: Paint

    // graph
    private var lineColor: Int = 0

    private var axisTextColor: Int = 0
    private var axisTypefaceId: Int? = null
    private var axisTextSize = 0f
    private var valueTextColor: Int = 0
    private var valueTypefaceId: Int? = null
    private var legendTypefaceId: Int? = null

    /**
     * Smallest positive reading, or 0 when there is none; together with lastValue it decides
     * whether points are spread out or all centred.
     */
    private var firstValue: Short = 0

    /**
     * Largest positive reading, which maps to chartTop; it is set to 100 when no reading is
     * positive, so an empty week still has a scale.
     */
    private var lastValue: Short = 0
    private lateinit var valuePaint: Paint
    private lateinit var legendPaint: Paint
    private var legendTextColor: Int = 0
    private var pointRadius = 0f

// point color and outline color
    private var pointColor: Int = 0
    private var highPointColor: Int = 0
    private var pointStrokeColor: Int = 0

// chart area bounds
    private var chartTop = 0f
    private var chartLeft = 0f
    private var chartRight = 0f
    private var chartBottom = 0f
    private lateinit var axisTextPaint: Paint
    private lateinit var pointFillPaint: Paint
    private lateinit var pointStrokePaint: Paint
    private var averageValue = 0 // 平均值
    private var heartRatePoints: MutableList<Int> = ArrayList() // y轴离散数据
    private var pointPositions: MutableList<PointF> = ArrayList() // 画布上的点

// chart vertical scale
    private var valueScale = 1
    /**
     * One label per column; if still empty at the first legend draw, it is filled with seven
     * resource strings.
     */
    private var weekDays: MutableList<String> = ArrayList()
    /**
     * 画出平均值线和数值
     */
    private fun drawAverageLine(canvas: Canvas) {
            val y: Float
            // For a week of 60, 70, 90: lastValue is 90, the average 73 and valueScale 34, so y is
            // chartTop plus 17/34 of the height, the middle. When lastValue equals the average
            // (all readings equal), the scale is 1 and the line is put at half height directly.
            y = if (lastValue != averageValue.toShort()) {
                chartTop + (chartBottom - chartTop) / valueScale * (lastValue - averageValue)
            } else {
                chartTop + (chartBottom - chartTop) / 2
            }

            // The line runs from the graph's left edge to the full canvas width, past chartRight.
            canvas.drawLine(graphLeft, y, canvas.width.toFloat(), y, linePaint)

            // draw text bottom

            val textSize = axisTextPaint.measureText(averageValue.toString())
            // The number and the caption under it are right-aligned to graphRight, in the strip
            // chartRight leaves free, at 1.5 and 2.5 label heights below the line.
            val x = graphRight - textSize
            canvas.drawText(averageValue.toString(), x, y + labelHeight * 1.5f, axisTextPaint)
            val text = LanguageHelper.getString(context, 2131820957)
            val x2 = graphRight - axisTextPaint.measureText(text)
            canvas.drawText(text, x2, y + labelHeight * 1.5f + labelHeight, axisTextPaint)
    }

    /**
     * draw point of heart rate list
     */
    private fun drawHeartRatePoint(
        canvas: Canvas,
        x: Float,
        y: Float,
        valueInt: Int,
        pointColor: Int,
        rect: Rect
    ) {
        // draw point

        pointFillPaint.color = pointColor
        canvas.drawCircle(x, y, pointRadius, pointFillPaint)
        // The ring is drawn 3dp outside the filled circle with its own stroke paint, leaving a gap
        // between the two.
        canvas.drawCircle(x, y, pointRadius + UnitConverter.dpToPx(3f), pointStrokePaint)

        // draw value on top of point
        val valueText = valueInt.toString()
            // The caller passes one Rect that is reused for every point; its height centres the
            // text baseline vertically on the circle.
            valuePaint.getTextBounds(valueText, 0, valueText.length, rect)
        canvas.drawText(
                valueText,
                x - valuePaint.measureText(valueText) / 2,
                y + rect.height() / 2,
                valuePaint
        )
    }

    /**
     * draw week day
     */
    private fun drawWeekDayLabels(
        canvas: Canvas,
        days: List<String>,
        gap: Float,
        texty: Float
    ) {
        for ((i, day) in days.withIndex()) {
            // Each label is centred on chartLeft + i * gap, the same x as the i-th point, so the
            // seventh label sits on chartRight.
            canvas.drawText(day, chartLeft + i * gap - legendPaint.measureText(day) / 2, texty, legendPaint)
        }
    }

    /**
     * 画表格内容
     *
     * @param canvas
     */
    private fun drawChartContent(canvas: Canvas) {
        drawAverageLine(canvas)
        // Dividing by 6 gives seven columns whose first and last points land exactly on chartLeft
        // and chartRight.
        drawHeartRatePoints(canvas, (chartRight - chartLeft) / 6)
    }

    /**
     * 画出所有点
     *
     */
    private fun drawHeartRatePoints(canvas: Canvas, gap: Float) {
        val rect = Rect()
        pointPositions.clear()
        for ((i, valueInt) in heartRatePoints.withIndex()) {
            val x = chartLeft + i * gap
            // Higher readings get smaller y, and lastValue lands on chartTop. With lastValue 90
            // and scale 34, a reading of 60 lands 30/34 of the height below chartTop.
            var y = chartTop + (chartBottom - chartTop) / valueScale *
                    (lastValue - valueInt)
            // When the lowest and highest positive values are equal, every positive point is centred
            // vertically, because the scale gives no spread.
            if (firstValue == lastValue) {
                if (valueInt > 0) {
                    y = chartTop + (chartBottom - chartTop) / 2
                    drawHeartRatePoint(canvas, x, y, valueInt, pointColor, rect)
                }
            } else {
                if (valueInt > 0) {

                    // 高于平均值的点有不同的颜色
                    val color = if (valueInt > averageValue) highPointColor else pointColor
                    // Readings strictly above the average use highPointColor; a reading equal to
                    // the average uses pointColor.
                    drawHeartRatePoint(canvas, x, y, valueInt, color, rect)
                }
            }
            // A position is recorded for every entry, including zero entries that are not drawn,
            // so indices stay aligned with heartRatePoints.
            pointPositions.add(PointF(x, y))
        }
    }

    /**
     * 计算首尾值、平均值和纵向比例
     */
    private fun findMidValue() {
        // 1集合
        // 2去掉所有为零的数字
        // 3拿一个出来
        val first = heartRatePoints.asSequence().filter { it > 0 }.sorted().firstOrNull()
        // Zeros are filtered out first, so for 60, 0, 90 firstValue is 60, not 0.
        firstValue = (first ?: 0).toShort()
        val last = heartRatePoints.asSequence()
                .filter { it > 0 }
                .sorted()
                .lastOrNull()
        lastValue = (last ?: 0).toShort()
        // default chart
        if (lastValue.toInt() == 0) {
            // With no positive readings this gives lastValue 100 and firstValue 0, and below, an
            // average of (100 - 0) / 2 = 50.
            lastValue = 100
        }
        // initial data
        var valueCount = 0
        var valueSum = 0
        // Only positive entries enter the sum and count, so padding and null-derived zeros do not
        // lower the average. Integer division truncates: 220 / 3 gives 73.
        for (valueInt in heartRatePoints) {
            if (valueInt > 0) {
                valueSum += valueInt
                valueCount++
            }
        }
        // calculate average value
        averageValue = if (valueCount > 0) valueSum / valueCount else (lastValue - firstValue) / 2

        // calculate vertical scale
        // set max scale of chart
        val l_max: Short = if (abs(lastValue - averageValue) >= abs(firstValue - averageValue)) lastValue else firstValue
        // Picks whichever extreme lies farther from the average, with ties going to lastValue; for
        // 60, 70, 90 with average 73 that is 90 (17 against 13).
        val absInt = abs(l_max.toInt())
        // The scale is twice that distance, so the farther extreme sits half the chart height from
        // the average line: 2 * 17 = 34. When all readings are equal the extreme equals the
        // average and the scale falls back to 1.
        valueScale = if (absInt != averageValue) abs(l_max - averageValue) * 2 else 1
    }

    /**
     * set list point chart
     *
     * @param _heartRatePoints heart rate list
     */
    fun setHeartRatePointList(_heartRatePoints: List<Int?>) {
        // pointPositions is cleared too, so no positions from the previous data remain before the
        // next draw.
        heartRatePoints.clear()
        pointPositions.clear()
        // Null readings are stored as 0, which every later step treats as missing.
        heartRatePoints.addAll(_heartRatePoints.map { it ?: 0 })
        // findMidValue runs before padding, but it filters zeros anyway, so the padding would not
        // change its result.
        findMidValue()
        val size = heartRatePoints.size
        // Lists shorter than seven are padded with zeros to fill the week; longer lists are kept
        // as given.
        if (size < 7) {
            for (i in 0 until 7 - size) {
                heartRatePoints.add(0)
            }
        }
        // Only the graph layer is invalidated, because the day labels are drawn on the legend
        // layer.
        mGraph.invalidate()
    }

    fun getListWeekDays():List<String>{
        // Returns the backing list itself, so later setListWeekDays calls show through it.
        return weekDays
    }

    /**
     * set week day list
     *
     * @param days
     */
    fun setListWeekDays(days: List<String>) {
        // Copies the labels, so later changes to the caller's list do not reach the chart.
        weekDays.clear()
        weekDays.addAll(days)
        mLegend.invalidate()
    }

    override fun drawGraph(canvas: Canvas) {
        super.drawGraph(canvas)
        graphTop = 0f
        // Two legend text heights are kept below the graph for the day labels.
        graphBottom = canvas.height - legendTextHeight * 2
        graphLeft = 0f
        graphRight = canvas.width - labelWidth / 3
        // chartTop leaves room above the highest point for its radius and six legend text heights.
        chartTop = legendTextSize + pointRadius + 6 * legendTextHeight
        val textRowAxis = UnitConverter.dpToPx(10f)
        // A 10dp offset plus the point radius keeps the first circle clear of the left edge.
        chartLeft = graphLeft + textRowAxis + pointRadius
        chartBottom = graphBottom - pointRadius - 6 * legendTextSize
        // 1.5 sample label widths are kept right of the last point for the right-aligned average
        // text.
        chartRight = graphRight - labelWidth * 1.5f - pointRadius
        drawChartContent(canvas)
    }

    /**
     * This override is empty, so the child layers are positioned only in onSizeChanged.
     */
    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {}

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mWidth = w
        mHeight = h
        mLeftPadding = paddingLeft
        mTopPadding = paddingTop
        mRightPadding = paddingRight
        mBottomPadding = paddingBottom
        // All four layers get the same padded rectangle, so the graph and legend share one
        // coordinate space.
        mGraph.layout(
            mLeftPadding, mTopPadding,
            w - mRightPadding, h - mBottomPadding
        )
        mLegend.layout(
            mLeftPadding, mTopPadding,
            w - mRightPadding, h - mBottomPadding
        )
        mBackground.layout(
            mLeftPadding, mTopPadding,
            w - mRightPadding, h - mBottomPadding
        )
        mGraphOverlay.layout(
            mLeftPadding, mTopPadding,
            w - mRightPadding, h - mBottomPadding
        )
    }

    init {

        // attribute
        val resAttrs =
                context.obtainStyledAttributes(attrs, R.styleable.WeekHeartRateChart)
        // Attributes are read by their position in the WeekHeartRateChart styleable. When one is
        // unset, it falls back to a colour resource, white, light grey or a fixed sp or dp size.
        lineColor = resAttrs.getColor(
            0,
            ContextCompat.getColor(context, R.color.onTwilight)
        )

        axisTextColor = resAttrs.getColor(
                2,
                ContextCompat.getColor(context, R.color.onTwilight)
        )
        // A missing font attribute yields -1, which the paint setup below takes to mean keep the
        // default typeface.
        axisTypefaceId = resAttrs.getResourceId(
                3,
                -1
        )
        axisTextSize = resAttrs.getDimension(
                1,
                UnitConverter.spToPx(13f, context)
        )

        valueTextColor = resAttrs.getColor(
                8,
                Color.WHITE
        )
        valueTypefaceId = resAttrs.getResourceId(
                9,
                -1
        )

        legendTypefaceId = resAttrs.getResourceId(
                12,
                -1
        )
        legendTextSize = resAttrs.getDimension(
                10,
                UnitConverter.spToPx(13f, context)
        )
        legendTextColor = resAttrs.getColor(
                11,
                Color.LTGRAY
        )

        pointRadius = resAttrs.getDimension(
                6,
                UnitConverter.dpToPx(13f)
        )
        pointColor = resAttrs.getColor(
                7,
                ContextCompat.getColor(context, R.color.onTwilight)
        )
        highPointColor = resAttrs.getColor(
                4,
                ContextCompat.getColor(context, R.color.coral)
        )
        pointStrokeColor = resAttrs.getColor(
                5,
                ContextCompat.getColor(context, R.color.silver)
        )
        // The typed array must not be read after recycle, so every attribute is fetched above.
        resAttrs.recycle()

        // initial paint
        linePaint = Paint()
        linePaint.color = lineColor
        linePaint.strokeWidth = 2f
        linePaint.style = Style.STROKE

        axisTextPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        axisTextPaint.color = axisTextColor
        axisTextPaint.style = Style.FILL
        axisTextPaint.textSize = axisTextSize
        if (axisTypefaceId != -1) {
            axisTextPaint.typeface = ResourcesCompat.getFont(context, axisTypefaceId!!)
        }

        valuePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        valuePaint.color = valueTextColor
        // The value text size equals the point radius, so the number inside each circle scales
        // with it.
        valuePaint.textSize = pointRadius
        valuePaint.style = Style.FILL
        if (valueTypefaceId != -1) {
            valuePaint.typeface = ResourcesCompat.getFont(context, valueTypefaceId!!)
        }

        legendPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        legendPaint.color = legendTextColor
        legendPaint.style = Style.FILL
        legendPaint.textSize = legendTextSize
        if (legendTypefaceId != -1) {
            legendPaint.typeface = ResourcesCompat.getFont(context, legendTypefaceId!!)
        }

        // initial paint for point to draw on canvas
        pointFillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        pointFillPaint.color = pointColor
        pointFillPaint.style = Style.FILL
        pointStrokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        pointStrokePaint.color = pointStrokeColor
        pointStrokePaint.style = Style.STROKE
        pointStrokePaint.strokeWidth = UnitConverter.dpToPx(2f)

        // measure sample label
        val labelRect = Rect()
        // A three-character sample sets labelWidth and labelHeight, which drive the right-hand
        // spacing and the text offsets under the average line.
        val labelText = "222"
        axisTextPaint.getTextBounds(
            labelText, 0, labelText.length,
            labelRect
        )
        labelWidth = labelRect.width().toFloat()
        labelHeight = labelRect.height().toFloat()

        // measure legend text size
        val legendRect = Rect()
        val legend = LanguageHelper.getString(
            PortfolioApp.instance, 2131821351
        )
        legendPaint.getTextBounds(
            legend, 0, legend.length,
            legendRect
        )
        // The measured height of this localized string becomes legendTextHeight, which sizes the
        // label band and chartTop.
        legendTextHeight = legendRect.height().toFloat()

        // generate zero data 7 days
        for (i in 0..6) {
            // default heart rate point
            heartRatePoints.add(0)
        }

        // generate axi scale
        findMidValue()

        // Seven zeros were seeded and findMidValue run before this, so a chart drawn before any
        // data has lastValue 100, average 50 and scale 100.
        initViews()
    }

    override fun drawLegend(canvas: Canvas) {
        super.drawLegend(canvas)
        if (weekDays.isEmpty()) {
            weekDays.addAll(listOf(
                LanguageHelper.getString(
                    PortfolioApp.instance, 2131820950
                ),
                LanguageHelper.getString(
                    PortfolioApp.instance, 2131820949
                ),
                LanguageHelper.getString(
                    PortfolioApp.instance, 2131820952
                ),
                LanguageHelper.getString(
                    PortfolioApp.instance, 2131820954
                ),
                LanguageHelper.getString(
                    PortfolioApp.instance, 2131820953
                ),
                LanguageHelper.getString(
                    PortfolioApp.instance, 2131820948
                ),
                LanguageHelper.getString(
                    PortfolioApp.instance, 2131820951
                )))
        }
        // Uses the same gap as the points and relies on chartLeft and chartRight stored by
        // drawGraph; until drawGraph has run they are still 0.
        val gap = (chartRight - chartLeft) / 6
        // Centres the labels in the band below graphBottom. With a 200px canvas and a text height
        // of 20, graphBottom is 160 and the offset is (200 - 160 + 20) / 2 = 30. The baseline then
        // falls at 190, so the text fills 170 to 190, centred in the 160 to 200 band.
        val textyOffset = (canvas.height - graphBottom + legendTextHeight) / 2
        drawWeekDayLabels(canvas, weekDays, gap, graphBottom + textyOffset)
    }
}
