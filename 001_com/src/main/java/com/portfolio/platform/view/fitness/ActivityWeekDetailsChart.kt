/*
 * Draws a weekly bar chart as a custom view: one rounded bar per day label, a dashed stepped goal
 * line ending in a star bitmap, and a divider line at the top and at the bar baseline. Colours,
 * label size and font are read from styled attributes in the constructor, but the paints are only
 * set up on the first global layout, after which the listener removes itself. Each draw pass
 * measures and draws the day labels first, and their center X positions and text height then place
 * the bars and the goal line. Bar heights and goal heights are both scaled against mChartMax, the
 * larger of the highest goal and the highest value in dataList.
 */
package com.portfolio.platform.view.fitness

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.ViewTreeObserver
import com.solrerio.blesdk.obfuscated.CanvasShapes
import com.portfolio.platform.R
import androidx.core.content.ContextCompat
import com.evlaria.frameworks.buttonservice.log.FLogger
import java.util.LinkedList

/**
 * Listens for global layout so that paint setup, which needs the star bitmap's height, runs only
 * after layout and not in the constructor.
 */
class ActivityWeekDetailsChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    BaseFitnessChart(context, attrs, defStyleAttr), ViewTreeObserver.OnGlobalLayoutListener {
    companion object {
        private val TAG = ActivityWeekDetailsChart::class.java.simpleName
    }

    /**
     * text color
     */
    private val textColor: Int

    /**
     * line color
     */
    private val lineColor: Int

    /**
     * goal line color
     */
    private val goalLineColor: Int

    /**
     * line Paint
     *
     */
    private val linePaint: Paint

    /**
     * goal line Paint
     *
     */
    private val goalLinePaint: Paint

    /**
     * text Paint
     *
     */
    private val textPaint: Paint

    /**
     * bar Paint
     *
     */
    private val barPaint: Paint

    /**
     * highlight bar Paint
     *
     */
    private val highlightBarPaint: Paint

    /**
     * bar color
     */
    private val barColor: Int

    /**
     * highlight bar color
     */
    private val highlightBarColor: Int

    /**
     * text size
     */
    private val textSize: Int

    /**
     * text font
     */
    private val textFont: String

    /*
    * the top margin threshold of a valid value.
    * */
    private var barTopLimit = 4

    /**
     * Gap used twice on the right of the label region, and also as the offset past the drawable
     * width where the goal line ends and the star is drawn.
     */
    private val bitmapMargin: Int

    /**
     * Returned to the base class through getStarSizeInPx.
     */
    private val starSizeInPx: Int

    private val bottomTextMargin: Int

    /**
     * The number of labels sets how many bars and goal steps are drawn; label spacing divides by
     * labelsCount - 1, so at least two labels are expected.
     */
    private val dayLabels: Array<String>

    /**
     * Read from the same dimension as starSizeInPx, so the left inset of the first label equals
     * that size.
     */
    private val dayLabelStartX: Int

    /**
     * Width of a bar
     */
    private val barWidth: Int

    /**
     * chart data: pairs of value and goal
     */
    private val dataList = ArrayList<Pair<Float, Float>>()

    /**
     * default max goal
     */
    private var defaultMaxGoal = 0f

    /**
     * default max sleep time
     */
    private var defaultMaxSleepMinutes = 0f

    init {
        dayLabels = context.resources.getStringArray(R.array.array_of_day_label)
        linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        goalLinePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        barPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        highlightBarPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        starSizeInPx = context.resources.getDimensionPixelSize(R.dimen.chart_star_w)
        dayLabelStartX = context.resources.getDimensionPixelSize(R.dimen.chart_star_w)
        bottomTextMargin = context.resources.getDimensionPixelSize(R.dimen.chart_pading_small)
        // Reads the same dimension as bottomTextMargin, so the bar width and the gap under the
        // bars are equal.
        barWidth = context.resources.getDimensionPixelSize(R.dimen.chart_pading_small)
        bitmapMargin = context.resources.getDimensionPixelSize(R.dimen.chart_small_bitmap_margin)
        // Defers paint configuration to onGlobalLayout.
        viewTreeObserver.addOnGlobalLayoutListener(this)
        if (attrs != null) {
            // Without attrs, mTypedArray stays as the base class holds it, and every field below
            // falls back to its default.
            mTypedArray =
                context.theme.obtainStyledAttributes(attrs, R.styleable.ActivityWeekDetailsChart, 0, 0)
        }
        val defaultColor = ContextCompat.getColor(context, R.color.chart_axis_text)
        var textFontFamily =
            context.getString(R.string.font_family_regular)
        lineColor = if (mTypedArray != null) {
            mTypedArray!!.getColor(R.styleable.ActivityWeekDetailsChart_awdLineColor, defaultColor)
        } else {
            defaultColor
        }
        goalLineColor = if (mTypedArray != null) {
            mTypedArray!!.getColor(
                R.styleable.ActivityWeekDetailsChart_awdGoalLineColor,
                defaultColor
            )
        } else {
            defaultColor
        }
        barColor = if (mTypedArray != null) {
            mTypedArray!!.getColor(
                R.styleable.ActivityWeekDetailsChart_awdBarColor,
                defaultColor
            )
        } else {
            defaultColor
        }
        highlightBarColor = if (mTypedArray != null) {
            mTypedArray!!.getColor(
                R.styleable.ActivityWeekDetailsChart_awdHighlightedBarColor,
                defaultColor
            )
        } else {
            defaultColor
        }
        textColor = if (mTypedArray != null) {
            mTypedArray!!.getColor(
                R.styleable.ActivityWeekDetailsChart_awdDayLabelColor,
                defaultColor
            )
        } else {
            defaultColor
        }
        // Falls back to 40 pixels when the attribute or the whole typed array is missing.
        textSize = if (mTypedArray != null) {
            mTypedArray!!.getDimensionPixelSize(
                R.styleable.ActivityWeekDetailsChart_awdDayLabelFontSize,
                40
            )
        } else {
            40
        }
        // An absent font attribute keeps the regular font string read above.
        val textFontFamilyValue =
            if (mTypedArray != null) mTypedArray!!.getString(R.styleable.ActivityWeekDetailsChart_pcfTitleFontFamily) else null
        if (mTypedArray != null && textFontFamilyValue != null) {
            textFontFamily = textFontFamilyValue
        }
        textFont = textFontFamily
        // Recycled only after every attribute has been read, because a recycled TypedArray must
        // not be read again.
        mTypedArray?.recycle()
    }

    /**
     * Supplies a fixed resource id to the base class, independent of any attribute.
     */
    override fun getStarIconResId(): Int {
        return 17301515
    }

    override fun getStarSizeInPx(): Int {
        return starSizeInPx
    }

    /**
     * Runs once: it configures all paints and then unregisters itself, so drawing before the first
     * layout uses unconfigured paints.
     */
    override fun onGlobalLayout() {
        linePaint.color = lineColor
        linePaint.strokeWidth = 4f
        textPaint.color = textColor
        textPaint.style = Paint.Style.FILL
        textPaint.textSize = textSize.toFloat()
        // textFont is treated as an asset path; Typeface.createFromAsset throws if no such asset
        // exists.
        val typeface = Typeface.createFromAsset(context.assets, textFont)
        textPaint.typeface = typeface
        goalLinePaint.color = goalLineColor
        goalLinePaint.style = Paint.Style.STROKE
        goalLinePaint.strokeWidth = 4f
        // Dashes are 10 pixels on and 10 pixels off, starting with no phase offset.
        goalLinePaint.pathEffect = DashPathEffect(floatArrayOf(10.0f, 10.0f), 0f)
        barPaint.color = barColor
        barPaint.strokeWidth = barWidth.toFloat()
        barPaint.style = Paint.Style.FILL
        highlightBarPaint.color = highlightBarColor
        highlightBarPaint.strokeWidth = barWidth.toFloat()
        highlightBarPaint.style = Paint.Style.FILL
        // Bars and goal points are never drawn above half the star's height, so a star centered on
        // a goal point at that limit still starts at y = 0 or below it on screen.
        barTopLimit = startBitmap.height / 2
        viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

    /**
     * Draws the day labels evenly positioned within the drawable region and
     * reports their text height and center X positions through [callback].
     */
    private fun drawDayLabels(
        canvas: Canvas,
        drawableRegionWidth: Int,
        callback: (Int, List<Int>) -> Unit
    ) {
        var textHeight = 0
        var tempRect = Rect()
        val labelsCount = dayLabels.size
        val firstDayLabel = dayLabels[0]

        var horizontalDivider = 0f
        var horizontalStartPoint = 0f
        val textYPosition: Float
        var textWidth = 0f
        val labelsReferenceX: MutableList<Int>

        // Get text params for measuring, before them, we must setup paint, default all day label have the same
        // attrs
        textPaint.getTextBounds(
            firstDayLabel,
            0,
            if (firstDayLabel.lastIndex > 0) firstDayLabel.lastIndex else 1,
            tempRect
        )
        textWidth = textPaint.measureText(firstDayLabel)
        textHeight = tempRect.height()
        // Example: width 1000, dayLabelStartX 40, 7 labels each 60 wide gives (1000 - 80 - 420) /
        // 6 ≈ 83.3 between labels, so the centers fall at 70, 213.3, 356.7 and so on.
        horizontalDivider =
            (drawableRegionWidth - dayLabelStartX * 2 - labelsCount * textWidth) / (labelsCount - 1)
        horizontalStartPoint = dayLabelStartX.toFloat()
        // The baseline sits half a text height above the view's bottom edge.
        textYPosition = height - textHeight / 2f
        labelsReferenceX = LinkedList<Int>()
        dayLabels.forEach { dayLabel ->
            canvas.drawText(dayLabel, horizontalStartPoint, textYPosition, textPaint)
            labelsReferenceX.add((horizontalStartPoint + textWidth / 2).toInt())
            horizontalStartPoint += textWidth + horizontalDivider
        }
        // Return text height & list of center X
        callback.invoke(textHeight, labelsReferenceX)
    }

    /**
     * Draw bars
     *
     * @param barYMax bottom Y of the bars
     */
    private fun drawBars(canvas: Canvas, startReferenceXList: List<Int>, barYMax: Int) {
        FLogger.INSTANCE.getLocal().d(TAG, "drawBars: " + startReferenceXList.size)
        // Nothing is drawn for an empty dataList.
        if (dataList.isEmpty()) {
            return
        }
        val maxY = mChartMax
        val yToZeroPath = barYMax
        // Loops over label positions and reads dataList by the same index, so dataList must hold
        // at least one entry per label.
        for (bitmapHorizontalPosition in startReferenceXList.indices) {
            val paddingLeft = startReferenceXList[bitmapHorizontalPosition]
            val localData = dataList[bitmapHorizontalPosition]
            val localValue = localData.first
            // Example: value 5000, mChartMax 10000 and barYMax 600 give percent 0.5 and a bar top
            // at 600 - 300 = 300, raised no higher than barTopLimit.
            val percent = localValue / maxY
            // Center the bar on the respective day label
            val finalStartWithOffsetBitmap =
                paddingLeft - barWidth / 2
            val step: Float = yToZeroPath.toFloat()
            val path =
                RectF(
                    finalStartWithOffsetBitmap.toFloat(),
                    Math.max(step - step * percent, barTopLimit.toFloat()),
                    (finalStartWithOffsetBitmap + barWidth).toFloat(),
                    yToZeroPath.toFloat()
                )

            // Check and get draw paint
            var localPaint: Paint? = null
            // mChartMax is at least every value, so percent reaches 1 only for a bar whose value
            // equals the chart maximum, and that bar gets the highlight paint.
            localPaint = if (percent < 1.0f) {
                barPaint
            } else {
                highlightBarPaint
            }

            // Draw rounded bar
            CanvasShapes.drawRoundedRect(canvas, path, localPaint, barWidth.toFloat() / 3)
        }
    }

    /**
     * Draws the stepped goal line across the days and the star at its end
     *
     * @param canvas
     */
    private fun drawGoalPath(
        canvas: Canvas,
        startReferenceXList: List<Int>,
        drawableRegionWidth: Int,
        barYMax: Int,
        goalYMax: Int
    ) {
        // A stepped line needs at least two points.
        if (dataList.isEmpty() || dataList.size <= 1) {
            // nothing to draw
            return
        }
        val chartMax = mChartMax
        // A positive maximum keeps the goal-to-Y division below from dividing by zero.
        if (chartMax > 0) {
            val path = Path()
            var prevStartGoalX: Float
            var prevStopSleepMinuteY: Float
            var currentStartGoalX: Float
            var currentStopSleepMinuteY: Float
            var currentSleepGoal: Float
            var prevSleepGoal: Float
            var sleepGoalOnYPath: Float
            var lastDayLabelPoint = drawableRegionWidth + bitmapMargin

            // set default value to currentStopSleepMinuteY
            currentStopSleepMinuteY = startBitmap.height.toFloat()
            for (i in 1 until startReferenceXList.size) {
                FLogger.INSTANCE.getLocal().d(
                    TAG,
                    "Previous goal: " + dataList[i - 1].second + ", current goal: " + dataList[i].second + ", chart max: " + chartMax
                )
                currentStartGoalX = startReferenceXList[i].toFloat()
                currentSleepGoal = dataList[i].second
                // Example: goal 8000, mChartMax 10000, barYMax 600 give (1 - 0.8) * 600 = 120,
                // clamped between barTopLimit and goalYMax so the line stays above the bottom
                // divider.
                currentStopSleepMinuteY =
                    Math.max(Math.min((1 - currentSleepGoal / chartMax) * barYMax, goalYMax.toFloat()),
                        barTopLimit.toFloat()
                    )
                prevStartGoalX = startReferenceXList[i - 1].toFloat()
                prevSleepGoal = dataList[i - 1].second
                prevStopSleepMinuteY =
                    Math.max(Math.min((1 - prevSleepGoal / chartMax) * barYMax, goalYMax.toFloat()),
                        barTopLimit.toFloat()
                    )

                // Draw stepped goal line
                if (prevStopSleepMinuteY == currentStopSleepMinuteY) {
                    path.moveTo(prevStartGoalX, prevStopSleepMinuteY)
                    if (i == startReferenceXList.size - 1) {
                        path.lineTo(
                            (drawableRegionWidth + bitmapMargin).toFloat(),
                            currentStopSleepMinuteY
                        )
                    } else {
                        path.lineTo(currentStartGoalX, currentStopSleepMinuteY)
                    }
                    canvas.drawPath(path, goalLinePaint)
                } else {
                    // A changed goal is drawn as a step: horizontally at the previous height up to
                    // the current label's center, then vertically to the new height.
                    path.moveTo(prevStartGoalX, prevStopSleepMinuteY)
                    path.lineTo(currentStartGoalX, prevStopSleepMinuteY)
                    canvas.drawPath(path, goalLinePaint)
                    path.moveTo(currentStartGoalX, prevStopSleepMinuteY)
                    path.lineTo(currentStartGoalX, currentStopSleepMinuteY)
                    canvas.drawPath(path, goalLinePaint)
                    if (i == startReferenceXList.size - 1) {
                        path.moveTo(currentStartGoalX, currentStopSleepMinuteY)
                        path.lineTo(
                            (drawableRegionWidth + bitmapMargin).toFloat(),
                            currentStopSleepMinuteY
                        )
                        canvas.drawPath(path, goalLinePaint)
                    }
                }
            }
            // Draw star at the end of line
            sleepGoalOnYPath = currentStopSleepMinuteY
            lastDayLabelPoint = (drawableRegionWidth + bitmapMargin)
            canvas.drawBitmap(
                startBitmap,
                lastDayLabelPoint.toFloat(),
                sleepGoalOnYPath - startBitmap.height / 2,
                textPaint
            )
        }
    }

    /**
     * Draws the top and bottom divider lines
     */
    private fun drawDividers(canvas: Canvas, startDrawReferenceY: Int, bottomDrawReferenceY: Int) {
        // Both dividers are 4 pixels thick: the top one extends downward from its reference Y, and
        // the bottom one extends upward and ends at its reference Y.
        canvas.drawRect(
            Rect(0, startDrawReferenceY, width, startDrawReferenceY + 4),
            linePaint
        )
        canvas.drawRect(
            Rect(0, bottomDrawReferenceY - 4, width, bottomDrawReferenceY),
            linePaint
        )
    }

    /**
     * The scale for bars and goal line, so neither the tallest bar nor the highest goal goes past
     * the top.
     */
    private val mChartMax: Float
        get() {
            return Math.max(mMaxGoal, mMaxSleepMinutes)
        }

    /**
     * The largest goal (second) in dataList, or defaultMaxGoal when the list is empty; with one
     * entry it is that entry's goal.
     */
    private val mMaxGoal: Float
        private get() {
            var sleepGoal = 0f
            val mutableList = dataList
            val iterator = mutableList.iterator()
            if (!iterator.hasNext()) {
                sleepGoal = defaultMaxGoal
            } else {
                var dataPointMax: Pair<Float, Float> = iterator.next()
                if (iterator.hasNext()) {
                    sleepGoal = dataPointMax.second
                    do {
                        val dataPoint = iterator.next()
                        val okValue = dataPoint.second
                        if (sleepGoal.compareTo(okValue) < 0) {
                            dataPointMax = dataPoint
                            sleepGoal = okValue
                        }
                    } while (iterator.hasNext())
                }
                sleepGoal = dataPointMax.second
            }
            return sleepGoal
        }

    /**
     * The largest value (first) in dataList, or defaultMaxSleepMinutes when the list is empty.
     */
    private val mMaxSleepMinutes: Float
        get() {
            var minutes = 0f
            val mutableList = dataList
            val iterator = mutableList.iterator()
            if (!iterator.hasNext()) {
                minutes = defaultMaxSleepMinutes
            } else {
                var dataPointMax: Pair<Float, Float> = iterator.next()
                if (iterator.hasNext()) {
                    minutes = dataPointMax.first
                    do {
                        val dataPoint = iterator.next()
                        val okValue = dataPoint.first
                        if (minutes.compareTo(okValue) < 0) {
                            dataPointMax = dataPoint
                            minutes = okValue
                        }
                    } while (iterator.hasNext())
                }
                minutes = dataPointMax.first
            }
            return minutes
        }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        if (canvas == null) {
            return
        }

        // init params
        canvas.drawColor(Color.WHITE)

        // Draw days label
        val drawAbleRegionWidth = width - startBitmap.width - bitmapMargin * 2
        var labelTextHeight = 0
        var barHorizontalCenter: List<Int>? = null
        drawDayLabels(canvas, drawAbleRegionWidth) { textHeight, centerXList ->
            labelTextHeight = textHeight
            barHorizontalCenter = centerXList
        }
        // The bar baseline sits above the labels and the bottom text margin.
        val barYMax = height - labelTextHeight - bottomTextMargin

        barHorizontalCenter?.let { centerXList ->
            // Draw bar
            drawBars(canvas, centerXList, barYMax)

            // Draw goals line
            drawGoalPath(canvas, centerXList, drawAbleRegionWidth, barYMax, barYMax - 4)
        }

        // Draw tops and under line
        drawDividers(canvas, 0, barYMax)
    }
}
