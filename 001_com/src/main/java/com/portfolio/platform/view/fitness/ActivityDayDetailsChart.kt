/*
 * Draws a 24-bar day chart: hour labels along the bottom, one rounded bar per hour entry, a dashed
 * line and tinted start bitmap over the bar where the running total first reaches the goal, and
 * two level labels on the right. The constructor reads colors and sizes from styled attributes,
 * and onGlobalLayout copies them into the paints once. dispatchDraw, run from super.draw, computes
 * label and bar positions into fields, and draw then paints labels, bars and dividers from those
 * fields. drawBar sizes each bar against a shared maximum from mMax and reports the drawn
 * rectangle through a callback, so draw can place the goal marker.
 */
package com.portfolio.platform.view.fitness

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import com.solrerio.blesdk.obfuscated.FontUtils
import com.solrerio.blesdk.obfuscated.NumberFormatUtils
import com.solrerio.blesdk.obfuscated.CanvasShapes
import com.evlaria.frameworks.buttonservice.R
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.enums.GoalType
import kotlin.math.max

/**
 * Registers itself as a global layout listener so paint setup waits for the first layout;
 * everything drawn comes from fields that dispatchDraw fills in.
 */
class ActivityDayDetailsChart : BaseFitnessChart, ViewTreeObserver.OnGlobalLayoutListener {

    private val dividerPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val goalLinePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val bitmapPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val strokePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val primaryBarPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val secondaryBarPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val tertiaryBarPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val quaternaryBarPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val quinaryBarPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val dividerColor: Int
    private val goalLineColor: Int
    private val strokeColor: Int

    private val textColor: Int
    private val textSize: Int

    private val labelTypeface: Typeface?

    private val margin: Int

    private val amLabel: String
    private val pmLabel: String
    private val filterColor: Int
    /**
     * The layout positions below are recomputed on every dispatchDraw and read by draw; they stay
     * 0 until the first pass.
     */
    private var amTextWidth: Float = 0f
    private var labelBaselineY: Float = 0f
    private var amLabelX: Float = 0f
    private var pmLabelX: Float = 0f
    private var amLabelRightX: Float = 0f
    /**
     * Y of the bar bottoms: view height minus the label text height minus two margins, so the bars
     * sit above the hour labels.
     */
    private var barBaseline: Int = 0
    private var levelTextX: Float = 0f
    private var lowLevelBaseY: Float = 0f
    private var lowLevelX: Float = 0f
    private var lowLevelLabelY: Float = 0f
    private var highLevelBaseY: Float = 0f
    private var highLevelX: Float = 0f
    private var highLevelLabelY: Float = 0f
    private var chartBottom: Int = 0
    private var chartTop: Int = 0
    private val barGap: Int
    private val barWidth: Int
    private val primaryBarColor: Int
    private val secondaryBarColor: Int
    private val tertiaryBarColor: Int
    private val quaternaryBarColor: Int
    private val quinaryBarColor: Int
    private val starSizeInPx: Int
    /**
     * Fractions of barBaseline that place the level labels; 0 puts the high label at the
     * textHeight floor, and .5 puts the low one halfway down the bar area.
     */
    private var highRatio: Float = 0.0f
    private var lowRatio: Float = .5f

    private var lowLevelValue: Float = 0.0f
    private var highLevelValue: Float = 0.0f
    /**
     * One entry per hour, and draw reads indexes 0 to 23, so a non-null list must hold at least 24
     * entries. second is the bar value; the optional inner triple splits the bar into stacked
     * layers in drawBar.
     */
    private var chartData: List<Triple<Int, Float, Triple<Float, Float, Float>?>>? = null
    private var goalValue: Float = 0f
    /**
     * Height of the hour label text in px; it stays 4 until dispatchDraw measures it, and drawBar
     * uses it as the minimum bar top offset.
     */
    private var textHeight = 4
    private var goalType: GoalType = GoalType.ACTIVE_TIME

    /**
     * Picks the steps, calories or minutes format by goalType (any other type uses minutes) and
     * fills it with highLevelValue; it is rebuilt on each read, several times per dispatchDraw.
     */
    private val mHighLevelText: String
        get() {
            val rawText = when (goalType) {
                GoalType.TOTAL_STEPS -> {
                    R.string.activity_step_max
                }
                GoalType.CALORIES -> {
                    R.string.activity_calories_max
                }
                else -> {
                    R.string.activity_minute_max
                }
            }
            return String.format(context.getString(rawText), NumberFormatUtils.formatNumber(highLevelValue, 3))
        }

    private val mLowLevelText: String
        get() {
            val rawText = when (goalType) {
                GoalType.TOTAL_STEPS -> {
                    R.string.activity_step_max
                }
                GoalType.CALORIES -> {
                    R.string.activity_calories_max
                }
                else -> {
                    R.string.activity_minute_max
                }
            }
            return String.format(context.getString(rawText), NumberFormatUtils.formatNumber(lowLevelValue, 3))
        }

    /**
     * Scale for all bars: the largest of the biggest bar value, the per-bar goal share and
     * highLevelValue. Example: goalValue 1600 gives 100 per bar, so with a top bar of 80 and
     * highLevelValue 0 the scale is 100 and that bar fills 80% of the height. Null or empty data
     * counts as 0.
     */
    private val mMax: Float
        get() {
            val values = (chartData?.maxBy {
                it.second
            }?.second ?: 0f)
            val goalEachBar = goalForEachBar
            return max(max(goalEachBar, values), highLevelValue)
        }

    /**
     * Goal split into 16 equal shares, e.g. 800 gives 50.
     */
    private val goalForEachBar: Float
        get() = goalValue / 16

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Reads styled attributes only when attrs are given; each color falls back to a resource
     * default, and textSize falls back to 40 px. The typed array is recycled at the end, so it
     * must not be read after construction.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        margin = context.resources.getDimensionPixelSize(R.dimen.default_space)

        amLabel = String.format(context.getString(R.string.am_hour), 12)
        pmLabel = String.format(context.getString(R.string.pm_hour), 12)
        filterColor = ContextCompat.getColor(context, R.color.fossilOrange)
        barGap = context.resources.getDimensionPixelSize(R.dimen.default_space)
        barWidth = context.resources.getDimensionPixelSize(R.dimen.activity_day_detail_bar_bar_width)
        starSizeInPx = context.resources.getDimensionPixelSize(R.dimen.activity_day_detail_star_size)
        // The paints are configured in onGlobalLayout, which removes itself after its first call.
        viewTreeObserver.addOnGlobalLayoutListener(this)
        if (attrs != null) {
            mTypedArray = context.theme.obtainStyledAttributes(attrs,
                R.styleable.ActivityDayDetailsChart, 0, 0)
        }
        labelTypeface = FontUtils.getFont(context, R.font.label_typeface)
        val defaultColor = ContextCompat.getColor(context, R.color.default_color)
        val defaultPrimaryColor = ContextCompat.getColor(context, R.color.fossilOrange)
        val defaultSecondaryColor = ContextCompat.getColor(context, R.color.steps)
        val defaultTertiaryColor = ContextCompat.getColor(context, R.color.calories)
        // styleable attribute indices of ActivityDayDetailsChart
        primaryBarColor =
            mTypedArray?.getColor(4, defaultPrimaryColor)
                ?: defaultPrimaryColor
        secondaryBarColor =
            mTypedArray?.getColor(5, defaultSecondaryColor)
                ?: defaultSecondaryColor
        tertiaryBarColor =
            mTypedArray?.getColor(3, defaultTertiaryColor)
                ?: defaultTertiaryColor
        quaternaryBarColor =
            mTypedArray?.getColor(1, defaultSecondaryColor)
                ?: defaultSecondaryColor
        quinaryBarColor =
            mTypedArray?.getColor(0, defaultSecondaryColor)
                ?: defaultSecondaryColor
        dividerColor =
            mTypedArray?.getColor(7, defaultColor)
                ?: defaultColor
        goalLineColor =
            mTypedArray?.getColor(6, defaultPrimaryColor)
                ?: defaultPrimaryColor
        strokeColor =
            mTypedArray?.getColor(2, defaultColor)
                ?: defaultColor
        textColor =
            mTypedArray?.getColor(8, defaultColor)
                ?: defaultColor
        textSize =
            mTypedArray?.getDimensionPixelSize(9, 40)
                ?: 40
        mTypedArray?.recycle()
    }

    private fun configurePaint(paint: Paint, color: Int, strokeWidth: Float, style: Paint.Style) {
        paint.color = color
        paint.strokeWidth = strokeWidth
        paint.style = style
    }

    /**
     * Computes every position draw uses. In the standard View pass super.draw calls dispatchDraw,
     * so these fields are fresh before draw paints. Example: width 1080, margin 16 and amTextWidth
     * 60 give pmLabelX 540 - 30 = 510 and amLabelRightX 1080 - 60 - 48 = 972.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        amTextWidth = textPaint.measureText(amLabel, 0, amLabel.length)
        labelBaselineY = height.toFloat() - margin
        pmLabelX = width / 2 - amTextWidth / 2
        amLabelX = margin.toFloat()
        amLabelRightX = width - amTextWidth - margin * 3
        val rect = Rect()
        textPaint.getTextBounds(amLabel, 0, amLabel.lastIndex, rect)
        textHeight = rect.height()
        // Bars end above the hour labels by the text height plus two margins.
        barBaseline = height - rect.height() - margin * 2
        val levelTextRect1 = Rect()
        val levelTextRect2 = Rect()
        // These bounds give the level labels' heights, which keep the two labels apart and center
        // each one on its baseline.
        textPaint.getTextBounds(mHighLevelText, 0, if (mHighLevelText.lastIndex > 0) {
            mHighLevelText.lastIndex
        } else {
            1
        }, levelTextRect1)
        textPaint.getTextBounds(mLowLevelText, 0, if (mLowLevelText.lastIndex > 0) {
            mLowLevelText.lastIndex
        } else {
            1
        }, levelTextRect2)
        // The level labels are right-aligned by the wider of the two texts; levelTextX / 2 is also
        // the center where the two halves of the bars meet.
        levelTextX =
            Math.max(textPaint.measureText(mHighLevelText), textPaint.measureText(mLowLevelText))
        levelTextX = width - levelTextX - margin * 3
        chartTop = 0
        chartBottom = barBaseline - 4 // -4 to offset the divider line
        // Both level baselines stay at least textHeight below the top, so the text is not clipped.
        highLevelBaseY = Math.max(barBaseline * highRatio, textHeight.toFloat())
        lowLevelBaseY = Math.max(barBaseline * lowRatio, textHeight.toFloat())
        // If the low label would overlap the high one, the high label moves up to sit one label
        // height above it. Example: barBaseline 400, lowRatio 0.5 and label height 20 put low at
        // 200; highRatio 0.45 gives high 180, and 200 < 200 is false, so nothing moves; highRatio
        // 0.46 gives 184, which is reset to 180.
        if (lowLevelBaseY < highLevelBaseY + levelTextRect1.height()) {
            highLevelBaseY = lowLevelBaseY - levelTextRect1.height()
        }
        lowLevelX = levelTextX + margin
        highLevelX = levelTextX + margin
        // Each label's y is its baseline plus half its text height.
        lowLevelLabelY = lowLevelBaseY + levelTextRect2.height() / 2
        highLevelLabelY = highLevelBaseY + levelTextRect1.height() / 2
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        canvas?.apply {
            // draw the 12AM, 12PM, and 12AM labels
            drawText(amLabel, amLabelX, labelBaselineY, textPaint)
            drawText(pmLabel, pmLabelX, labelBaselineY, textPaint)
            drawText(amLabel, amLabelRightX, labelBaselineY, textPaint)
            // Index of the hour where the running total first reaches goalValue, or -1 if it never
            // does. With goalValue 0 and a non-negative first value, index 0 already qualifies.
            var goalPosition = -1
            if (chartData != null) {
                chartData?.let {

                    // Left half: bar 11 ends half a gap left of levelTextX / 2, and each earlier
                    // hour steps one bar plus one gap further left.
                    var startX = levelTextX / 2 - (barGap / 2).toFloat()
                    var sum = 0f
                    // calculate then determine which bar reach the goal and draw the goal dash line
                    for (i in 0..it.size - 1) {
                        sum += it[i].second
                        if (sum >= goalValue) {
                            FLogger.local.d(TAG, "Goal reach at $i")
                            goalPosition = i
                            break
                        }
                    }
                    var goalDashLineX = -1.0f
                    var goalDashLineBottom = -1.0f // stays -1 while no goal bar has been drawn
                    val max = mMax
                    FLogger.local.d(TAG, "Data max: $mMax, goal for each bar: $goalForEachBar, chart max: $max")
                    // loop from 11 -> 0 that is from 11AM to 12AM
                    for (leftIndex in 11 downTo 0) {
                        // The callback records the goal bar's center and top; an empty bar reports
                        // a zero-height rect and is skipped.
                        drawBar(canvas, barBaseline, barWidth.toFloat(), startX - barWidth, startX,
                            max, it[leftIndex], goalType, leftIndex == goalPosition) { drawnRect ->
                            if (drawnRect.height() > 0 && leftIndex == goalPosition) {
                                goalDashLineBottom = drawnRect.top
                                goalDashLineX = (drawnRect.right + drawnRect.left) / 2
                            }
                        }
                        startX -= ((barWidth + barGap).toFloat())
                    }

                    // Right half: bar 12 starts half a gap right of the center, so the two halves
                    // are split by one barGap.
                    startX = levelTextX / 2 + barGap - (barGap / 2).toFloat()
                    for (rightIndex in 12..23) {
                        drawBar(canvas, barBaseline, barWidth.toFloat(), startX, startX + barWidth,
                            max, it[rightIndex], goalType, rightIndex == goalPosition) { drawnRect ->
                            if (drawnRect.height() > 0 && rightIndex == goalPosition) {
                                goalDashLineBottom = drawnRect.top
                                goalDashLineX = (drawnRect.right + drawnRect.left) / 2
                            }
                        }
                        startX += ((barWidth + barGap).toFloat())
                    }
                    // Both values stay -1 unless a non-empty goal bar was drawn.
                    if (goalDashLineBottom >= 0 && goalDashLineX >= 0) {
                        // The start bitmap is drawn 10 px from the top, centered on the goal bar.
                        // The dash line starts just under it and runs down to the bar top only
                        // when that top lies below this point; otherwise only the bitmap is drawn.
                        val startOfDashLineY = startBitmap.height + 10f
                        val halfWidth = startBitmap.width / 2
                        if (goalDashLineBottom >= startOfDashLineY) {
                            drawBitmap(startBitmap, goalDashLineX - halfWidth, 10.0f, bitmapPaint)
                            val path = Path()
                            path.moveTo(goalDashLineX, startOfDashLineY)
                            path.lineTo(goalDashLineX, goalDashLineBottom)
                            drawPath(path, goalLinePaint)
                        } else {
                            drawBitmap(startBitmap, goalDashLineX - halfWidth, 10.0f, bitmapPaint)
                        }

                    }
                }
            }
            // Two 4 px strips: one right above barBaseline (chartBottom is barBaseline - 4) and
            // one at the top edge.
            drawRect(Rect(0, chartBottom, width, barBaseline), dividerPaint)
            drawRect(Rect(0, chartTop, width, 4), dividerPaint)
            FLogger.local.d(TAG, "low level x: $lowLevelX y: $lowLevelLabelY, high level x: $highLevelX y: $highLevelLabelY")
            // A level label is drawn only when it lies strictly inside the chart's vertical range,
            // so a baseline at or past chartBottom hides it.
            if (lowLevelLabelY > chartTop && lowLevelLabelY < chartBottom) {
                drawText(mLowLevelText, lowLevelX, lowLevelLabelY, textPaint)
            }
            if (highLevelLabelY > chartTop && highLevelLabelY < chartBottom) {
                drawText(mHighLevelText, highLevelX, highLevelLabelY, textPaint)
            }
        }
    }

    /**
     * Scales value.second against maxValue into chartHeight px, clamped to 100% and never shorter
     * than half the slot width. The top is pushed down by textHeight, and for the goal bar it
     * stays at least two start-bitmap heights plus textHeight from the top, so the marker fits.
     * Example: chartHeight 400, maxValue 100, value 50 and textHeight 20 give a height of 200 and
     * a top of max(220, 20) = 220.
     */
    private fun drawBar(canvas: Canvas, chartHeight: Int, slotWidth: Float,
                        left: Float, right: Float, maxValue: Float,
                        value: Triple<Int, Float, Triple<Float, Float, Float>?>,
                        goalType: GoalType,
                        isGoalBar: Boolean,
                        onBarDrawn: (android.graphics.RectF) -> Unit) {
        FLogger.local.d(TAG, "Maximum: $maxValue, value: $value")
        val barRadius = slotWidth / 2
        // A zero or negative value draws nothing and reports an empty rect, so draw never places
        // the goal marker on it.
        if (value.second <= 0) {
            onBarDrawn(RectF(0f, 0f, 0f, 0f))
            return
        }
        val percentage = value.second / maxValue
        val realBarPercentage = if (percentage > 1f) 1f else percentage
        val minHeight = textHeight.toFloat()
        val chartHeightF = chartHeight.toFloat()
        val realBarHeight = Math.max(chartHeightF * realBarPercentage, barRadius)
        FLogger.local.d(TAG, "Percentage: $realBarPercentage, chart height: $chartHeight, real bar height: $realBarHeight")
        val startBitmap1 = if (isGoalBar) getStartBitmap().height * 2 else 0
        val realY = Math.max(chartHeightF - realBarHeight + minHeight, minHeight + startBitmap1)
        // The bar edges are rounded to whole pixels.
        val firstBarLeft = Math.round(left).toFloat()
        val firstBarRight = Math.round(right).toFloat()
        val rect = RectF(firstBarLeft, realY, firstBarRight, chartHeightF)
        // Without a breakdown the bar uses one color: quinary for ACTIVE_TIME, quaternary for
        // every other goal type.
        if (value.third == null) {
            when (goalType) {
                GoalType.ACTIVE_TIME -> {
                    CanvasShapes.drawRoundedRect(canvas, rect, quinaryBarPaint, barRadius)
                }
                else -> {
                    CanvasShapes.drawRoundedRect(canvas, rect, quaternaryBarPaint, barRadius)
                }
            }
        } else {
            // With a breakdown the full bar is drawn in the primary color first, then two
            // bottom-anchored layers go on top: secondary for third plus second, tertiary for
            // third alone, each as a share of value.second. Example: value 100, realBarHeight 200,
            // second 20 and third 30 give layers 100 and 60 px high.
            CanvasShapes.drawRoundedRect(canvas, rect, primaryBarPaint, barRadius)
            val centerBarReadHeight = (value.third?.third ?: 0.0f) / value.second * realBarHeight
            val extremityBarHeight = ((value.third?.third
                ?: 0.0f) + (value.third?.second ?: 0.0f)) / value.second * realBarHeight
            if (extremityBarHeight > 0) {
                CanvasShapes.drawRoundedRect(canvas, RectF(firstBarLeft, chartHeightF - extremityBarHeight,
                    firstBarRight, chartHeightF), secondaryBarPaint, barRadius)
            }
            if (centerBarReadHeight > 0) {
                CanvasShapes.drawRoundedRect(canvas, RectF(firstBarLeft, chartHeightF - centerBarReadHeight,
                    firstBarRight, chartHeightF), tertiaryBarPaint, barRadius)
            }
        }
        onBarDrawn(rect)
    }

    override fun getStarSizeInPx(): Int {
        return starSizeInPx
    }

    override fun getStarIconResId(): Int {
        return R.drawable.ic_online
    }

    /**
     * Copies the constructor's colors and sizes into the paints once, then unregisters itself;
     * until this runs, the paints keep their defaults. The bitmap paint tints the start bitmap
     * with filterColor through SRC_IN.
     */
    override fun onGlobalLayout() {
        dividerPaint.color = dividerColor
        dividerPaint.strokeWidth = 4.0f
        strokePaint.color = strokeColor
        strokePaint.strokeWidth = barWidth.toFloat()
        configurePaint(primaryBarPaint, primaryBarColor, barWidth.toFloat(), Paint.Style.FILL)
        configurePaint(secondaryBarPaint, secondaryBarColor, barWidth.toFloat(), Paint.Style.FILL)
        configurePaint(tertiaryBarPaint, tertiaryBarColor, barWidth.toFloat(), Paint.Style.FILL)
        configurePaint(quaternaryBarPaint, quaternaryBarColor, barWidth.toFloat(), Paint.Style.FILL)
        configurePaint(quinaryBarPaint, quinaryBarColor, barWidth.toFloat(), Paint.Style.FILL)
        goalLinePaint.color = goalLineColor
        goalLinePaint.style = Paint.Style.STROKE
        goalLinePaint.strokeWidth = 4.0f
        // Create a dash effect with 10px dashes, 10px gaps
        goalLinePaint.pathEffect = DashPathEffect(floatArrayOf(10f, 10f), 0f)
        textPaint.color = textColor
        textPaint.style = Paint.Style.FILL
        textPaint.textSize = textSize.toFloat()
        textPaint.typeface = labelTypeface
        bitmapPaint.style = Paint.Style.FILL
        bitmapPaint.colorFilter = PorterDuffColorFilter(filterColor, PorterDuff.Mode.SRC_IN)
        viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

    companion object {
        private val TAG = ActivityDayDetailsChart::class.java.simpleName
    }
}
