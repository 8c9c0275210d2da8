/*
 * Draws a month of sleep data as a bar chart on a white background: one narrow bar per day, a
 * stepped dashed goal line, day-of-month labels under selected bars, and grid bands at the top and
 * at the chart bottom. Paints are configured on the first global layout from styled attribute
 * colors, so drawing expects that pass to have run. goalType chooses whether each bar shows awake,
 * light or restful minutes as one rounded bar, or total sleep split into stacked per-session,
 * per-state segments. Every height is scaled against mChartMax, and drawSleepBars passes each
 * bar's x position to the label and goal-line drawers through a callback.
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
import androidx.core.content.ContextCompat
import com.portfolio.platform.R
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.data.model.sleep.SleepDayData
import com.portfolio.platform.enums.GoalType
import com.portfolio.platform.service.syncmodel.WrapperSleepStateChange
import java.util.LinkedList
import kotlin.math.max
import kotlin.math.min

/**
 * Listens for global layout so paint setup happens once after the view is attached; the listener
 * is added in init and removes itself in onGlobalLayout.
 */
class SleepMonthDetailsChart @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseFitnessChart(context, attributeSet, defStyleAttr), ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Pixel sizes below come from dimension resources in init; starSize reaches the base class
     * through getStarSizeInPx.
     */
    private val starSize: Int
    private val edgePadding: Int
    private val chartMargin: Int
    /**
     * Used both as the vertical space between stacked sessions and as the space kept below the day
     * labels.
     */
    private val sessionGap: Int

    private val gridColor: Int
    private val gridPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Grid lines are drawn as filled rectangles of this height rather than as stroked lines.
     */
    private val gridStrokeSize: Float = 4f

    private val labelColor: Int
    private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val labelTextSize: Int
    private val fontAssetPath: String

    private val goalLineColor: Int
    private val goalLinePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val goalLineSize: Float = 4f

    private val awakeColor: Int
    private val awakePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val lightColor: Int
    private val lightPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val restfulColor: Int
    private val restfulPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val barStrokeWidth: Int

    /**
     * One entry per day in chart order; its size sets the bar width and picks which indices get
     * labels.
     */
    private val sleepDays: ArrayList<SleepDayData> = arrayListOf()
    private var goalType: GoalType = GoalType.TOTAL_SLEEP

    /**
     * Read by mChartMax in the awake, light and restful modes; while they stay 0, the chart max in
     * those modes equals mMaxGoal.
     */
    private var maxRestful: Int = 0
    private var maxLight: Int = 0
    private var maxAwake: Int = 0

    init {
        starSize = context.resources.getDimensionPixelSize(R.dimen.dp14)
        barStrokeWidth = context.resources.getDimensionPixelSize(R.dimen.dp4)
        edgePadding = context.resources.getDimensionPixelSize(R.dimen.dp12)
        chartMargin = context.resources.getDimensionPixelSize(R.dimen.dp4)
        sessionGap = context.resources.getDimensionPixelSize(R.dimen.dp1)

        // Paint colors, sizes and typeface are applied in onGlobalLayout, not here, so they follow
        // the first layout pass.
        viewTreeObserver.addOnGlobalLayoutListener(this)
        attributeSet?.let {
            // mTypedArray is filled here only when attributes are supplied; each read below falls
            // back to its default through ?: when it is null.
            mTypedArray = context.theme.obtainStyledAttributes(
                it,
                R.styleable.SleepMonthDetailsChart,
                0,
                0
            )
        }
        val defaultColor = ContextCompat.getColor(context, R.color.native_black)
        val defaultTextFont = context.getString(R.string.accent_font_path)

        gridColor = mTypedArray?.getColor(R.styleable.SleepMonthDetailsChart_gridColor, defaultColor)
            ?: defaultColor
        goalLineColor =
            mTypedArray?.getColor(R.styleable.SleepMonthDetailsChart_goalLineColor, defaultColor)
                ?: defaultColor
        awakeColor = mTypedArray?.getColor(R.styleable.SleepMonthDetailsChart_awakeColor, defaultColor)
            ?: defaultColor
        lightColor = mTypedArray?.getColor(R.styleable.SleepMonthDetailsChart_lightColor, defaultColor)
            ?: defaultColor
        restfulColor = mTypedArray?.getColor(R.styleable.SleepMonthDetailsChart_restfulColor, defaultColor)
            ?: defaultColor
        labelColor = mTypedArray?.getColor(R.styleable.SleepMonthDetailsChart_labelColor, defaultColor)
            ?: defaultColor
        // 40 px is used both when the attribute is missing and when there is no typed array.
        labelTextSize =
            mTypedArray?.getDimensionPixelSize(R.styleable.SleepMonthDetailsChart_labelTextSize, 40)
                ?: 40
        fontAssetPath = mTypedArray?.getString(R.styleable.SleepMonthDetailsChart_labelTextFont) ?: defaultTextFont
        // Recycled after every read is done; a TypedArray must not be read after recycle.
        mTypedArray?.recycle()
    }

    override fun getStarIconResId(): Int {
        return 17301515
    }

    override fun getStarSizeInPx(): Int {
        return starSize
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        canvas?.let { canvas ->
            canvas.drawColor(Color.WHITE)
            val textBound = Rect()
            // Measures the digit "1" as a representative label height, used to reserve label space
            // under the bars.
            val textHeight = labelPaint.run {
                val sampleText = "1"
                getTextBounds(sampleText, 0, if (sampleText.isNotEmpty()) sampleText.length else 1, textBound)
                textBound.height().toFloat()
            }

            // Leaves room at the bottom for labels: view height 300, text 30, edgePadding 12 and
            // sessionGap 1 give a chart height of 257.
            val chartHeight =
                ((height - textHeight - edgePadding - sessionGap)).toInt()

            // Subtracts the star bitmap width, both edge paddings and the left margin so the star
            // at the right end of the goal line stays inside the view.
            val chartWidth =
                (width - startBitmap.width - 2 * edgePadding - chartMargin)

            // The doubled edgePadding becomes the top inset of every bar; the callback runs only
            // when sleepDays is not empty, so labels and the goal line are skipped for empty data
            // while grid lines are still drawn.
            drawSleepBars(
                canvas = canvas,
                width = chartWidth,
                height = chartHeight,
                startX = chartMargin,
                edgePadding = 2 * edgePadding
            ) { monthPointList ->
                drawDayLabels(canvas, monthPointList)
                // draw sleep goal
                drawGoalLine(
                    canvas,
                    monthPointList,
                    chartWidth,
                    chartHeight,
                    2 * edgePadding,
                    chartHeight - 4
                )
            }
            // draw top and bottom border lines
            drawGridLines(canvas, 0, chartHeight)
        }
    }

    private fun drawSleepBars(canvas: Canvas, width: Int, height: Int, startX: Int, edgePadding: Int, drawDoneCallback: (monthPointList: LinkedList<Int>) -> Unit) {
        if (sleepDays.isNotEmpty()) {
            // Each day gets width / count pixels, capped at barStrokeWidth; with 31 days on 620 px
            // that is 20, cut down to the stroke width, for example 8.
            var barWidth = width / sleepDays.size
            if (barWidth >= barStrokeWidth) {
                barWidth = barStrokeWidth
            }
            var previousX = startX
                .toFloat()
            val monthPointList = LinkedList<Int>()
            // Read once per draw so all bars share the same scale.
            val max = mChartMax.toFloat()
            sleepDays.forEach { dayData ->
                FLogger.local.d(
                    TAG,
                    "Actual sleep: ${dayData.totalSleepMinutes}, chart max: $max"
                )
                val sleepInt = dayData.totalSleepMinutes
                // Bar centre: with previousX 8 and barWidth 8 this is 10, and the bar drawn at
                // half width (4) spans 8 to 12; the value is also stored for labels and the goal
                // line.
                val x = previousX.toInt() + barWidth / 2 / 2
                val sleepMode = mSleepMode
                when (sleepMode) {
                    0 -> {
                        val actualAwake = dayData.dayAwake
                        // Int divided by Float gives a ratio: 60 awake minutes against a max of
                        // 480 on a 240 px chart gives 30 px.
                        val aHeight = (actualAwake / max) * height
                        drawBar(canvas, awakePaint, x, height, aHeight.toInt(), barWidth / 2, edgePadding, actualAwake, sleepInt)
                    }
                    1 -> {
                        val actualLight = dayData.dayLight
                        val lHeight = (actualLight / max) * height
                        drawBar(canvas, lightPaint, x, height, lHeight.toInt(), barWidth / 2, edgePadding, actualLight, sleepInt)
                    }
                    2 -> {
                        val actualRestful = dayData.dayRestful
                        val rHeight = (actualRestful / max) * height
                        drawBar(canvas, restfulPaint, x, height, rHeight.toInt(), barWidth / 2, edgePadding, actualRestful, sleepInt)
                    }
                    else -> {
                        // Total-sleep mode scales the day's total minutes, and drawSessionBars
                        // splits that height across sessions and states.
                        val actualSessionHeight = (sleepInt / max) * height
                        drawSessionBars(canvas, x, height, actualSessionHeight.toInt(), barWidth / 2, edgePadding, dayData)
                    }
                }
                // Advances by the full slot width while the drawn bar uses only half of it,
                // leaving a gap between bars.
                previousX += barWidth.toFloat()
                monthPointList.add(x)
            }
            drawDoneCallback.invoke(monthPointList)
        }
    }

    /**
     * The scaled height is used as given. The top is then pushed down by edgePadding, so the bar
     * is shorter by that amount.
     */
    private fun drawBar(canvas: Canvas, paint: Paint, x: Int, height: Int, barHeightScaled: Int, barWidth: Int, edgePadding: Int, total: Int, barHeightActual: Int) {
        // Left edge is clamped to 0 so a bar near the start never begins off the canvas.
        val finalX = max(x - barWidth / 2, 0)
        val actualHeight = barHeightScaled.toFloat()
        val bar = RectF(finalX.toFloat(), height - actualHeight.toInt() + edgePadding.toFloat(), finalX + barWidth.toFloat(), height.toFloat())
        // Corner radius is a third of the bar width.
        CanvasShapes.drawRoundedRect(canvas, bar, paint, bar.width() / 3)
    }

    /**
     * Stacks each session's sleep states from the chart bottom upward, with sessionGap between
     * sessions.
     */
    private fun drawSessionBars(canvas: Canvas, x: Int, height: Int, barHeightScaled: Int, barWidth: Int, edgePadding: Int, dayData: SleepDayData) {
        val finalX = max(x - barWidth / 2, 0)
        var bottomY = height
        // A gap is reserved only between sessions, so zero or one session reserves none.
        var sessionGapTotal = sessionGap * max(dayData.sessionList.size - 1, 0)
        var totalMinutes = 0
        // Destructuring takes the first component of each session, which is summed as its
        // duration.
        dayData.sessionList.forEach { (sessionDuration) ->
            FLogger.local.d(TAG, "session duration: $sessionDuration")
            totalMinutes += sessionDuration
        }
        // Height shared by all sessions after the top inset and gaps: 200 scaled, edgePadding 24
        // and two sessions with gap 2 leave 174.
        val newHeight = barHeightScaled - edgePadding - sessionGapTotal
        dayData.sessionList.forEach { sessionData ->
            val sessionTotalMinutes = sessionData.durationInMinutes
            // Each session's share follows its duration: 300 of 450 minutes over 174 px gives 116
            // px.
            val sessionHeight = ((sessionTotalMinutes.toFloat() / totalMinutes) * newHeight).toInt()
            val sessionStates: List<WrapperSleepStateChange> = sessionData.sleepStates
            val stateCount = sessionStates.size
            sessionStates.forEachIndexed { index, sleepState ->
                val nextState = if (index < stateCount - 1) {
                    (sessionStates[index + 1].index.toInt() - sessionStates[index].index.toInt())
                } else {
                    (sessionTotalMinutes - sessionStates[index].index.toInt())
                }
                // Converts the state's minutes into its slice of the session's pixel height.
                val currentHeight = ((nextState.toFloat() / sessionTotalMinutes) * sessionHeight).toInt()
                // Forces at least 1 px so very short states stay visible, which can make the stack
                // slightly taller than its share.
                val stateHeight = if (currentHeight < 1) 1 else currentHeight
                val topY = bottomY - (stateHeight)
                RectF(finalX.toFloat(), topY.toFloat(), finalX + barWidth.toFloat(), bottomY.toFloat()).run {
                    // State 1 is light, 2 is restful, and every other value is painted as awake.
                    val paint = when (sleepState.state) {
                        1 -> lightPaint
                        2 -> restfulPaint
                        else -> awakePaint
                    }
                    canvas.drawRect(this, paint)
                }
                // The next segment sits directly on top of this one.
                bottomY = topY
            }
            // Leaves a gap above every session before the next one starts.
            bottomY -= sessionGap
        }
    }

    /**
     * Centres the label horizontally on the bar's x; targetBound is empty, so the baseline sits
     * sessionGap above the view bottom.
     */
    private fun drawLabel(canvas: Canvas, label: String, itemPoint: Int) {
        val targetBound = Rect()
        canvas.drawText(
            label,
            itemPoint - labelPaint.measureText(label, 0, label.length) / 2,
            (height - targetBound.height() / 2 - sessionGap).toFloat(),
            labelPaint
        )
    }

    private fun drawDayLabels(canvas: Canvas, allItemPoints: MutableList<Int>) {
        if (allItemPoints.isNotEmpty()) {
            val listSize = allItemPoints.size
            // Labels days 1, 8, 15, 22 and the last day; the last index is chosen by month length,
            // so 28 days label index 27 as "28".
            val labelList = when (listSize) {
                28 -> arrayOf(0, 7, 14, 21, 27)
                29 -> arrayOf(0, 7, 14, 21, 28)
                30 -> arrayOf(0, 7, 14, 21, 29)
                else -> arrayOf(0, 7, 14, 21, 30)
            }
            var drawingIndex = 0
            // An index past the list end throws; the catch logs it and skips the remaining labels,
            // while labels already drawn stay.
            try {
                labelList.forEach { index ->
                    drawingIndex = index
                    val label = (index + 1).toString()
                    drawLabel(canvas, label, allItemPoints[index])
                }
            } catch (pEx: Exception) {
                FLogger.local.d(TAG, "Try to draw item: $drawingIndex with list size: $listSize cause exception: $pEx")
            }
        }
    }

    private fun drawGoalLine(canvas: Canvas, allItemPoints: MutableList<Int>, width: Int, height: Int, padding: Int, currentBottom: Int) {
        // A goal line needs at least two days to connect.
        if (sleepDays.isNotEmpty() && sleepDays.size > 1) {
            val chartMax = mChartMax.toFloat()
            var currentYPoint: Float
            var previousYPoint: Float
            val path = Path()
            // Updated at each step to the current goal y, so the star is finally drawn level with
            // the last day's goal.
            var startY: Float = startBitmap.height.toFloat()
            allItemPoints.forEachIndexed { index, currentX ->
                if (index > 0) {
                    val previousX = allItemPoints[index - 1].toFloat()
                    FLogger.local.d(
                        TAG,
                        "Previous sleep goal: ${sleepDays[index - 1].sleepGoal}, current sleep goal: ${sleepDays[index].sleepGoal}, chart max: $chartMax"
                    )
                    val currentRatio = (sleepDays[index].sleepGoal / chartMax)
                    val previousRatio = (sleepDays[index - 1].sleepGoal / chartMax)
                    // Inverts the ratio because canvas y grows downward and clamps at
                    // currentBottom so the line stays above the bottom grid: goal 480, max 600,
                    // height 240, padding 24 give y 72.
                    currentYPoint = min(height * (1 - currentRatio) + padding, currentBottom.toFloat())
                    previousYPoint = min(height * (1 - previousRatio) + padding, currentBottom.toFloat())
                    startY = currentYPoint
                    // handle draw line with 2 different scenarios:
                    // - 1st: if value of y are same as previous then draw Path with start at Pre(x,y) and Current(x,y)
                    // - 2nd: if value of y aren't same as previous then draw a horizontal path and a vertical path
                    if (currentYPoint == previousYPoint) {
                        path.moveTo(
                            previousX, previousYPoint
                        )
                        // On the last day the line runs on to width + edgePadding, where the star
                        // bitmap is placed.
                        if (index == allItemPoints.size - 1) {
                            path.lineTo(
                                (width + edgePadding).toFloat(), currentYPoint
                            )
                        } else {
                            path.lineTo(
                                currentX.toFloat(), currentYPoint
                            )
                        }
                        canvas.drawPath(path, goalLinePaint)
                    } else {
                        // horizontal part: from Pre(x, preY) to Current(x, preY)
                        path.moveTo(
                            previousX, previousYPoint
                        )
                        // A change in goal is drawn as a step: across at the old level, then up or
                        // down at the current day's x.
                        path.lineTo(
                            currentX.toFloat(), previousYPoint
                        )
                        canvas.drawPath(path, goalLinePaint)
                        // vertical part: from Current(x, preY) to Current(x, y)
                        path.moveTo(
                            currentX.toFloat(), previousYPoint
                        )
                        path.lineTo(
                            currentX.toFloat(), currentYPoint
                        )
                        canvas.drawPath(path, goalLinePaint)
                        // if current Point is latest, we also draw additional trailing path
                        if (index == allItemPoints.size - 1) {
                            path.moveTo(
                                currentX.toFloat(), currentYPoint
                            )
                            path.lineTo(
                                (width + edgePadding).toFloat(), currentYPoint
                            )
                            canvas.drawPath(path, goalLinePaint)
                        }
                    }
                }
            }
            // draw a bitmap indicate to latest sleep goal...
            canvas.drawBitmap(
                startBitmap,
                (width + edgePadding).toFloat(),
                startY - startBitmap.height / 2,
                labelPaint
            )
        }
    }

    private fun drawGridLines(canvas: Canvas, topY: Int, bottomY: Int) {
        // Both bands span the full view width and lie inside topY to bottomY, each gridStrokeSize
        // thick.
        val topGridRect = Rect(0, topY, width, (topY + gridStrokeSize.toInt()))
        val bottomGridRect = Rect(0, (bottomY - gridStrokeSize.toInt()), width, bottomY)
        canvas.drawRect(topGridRect, gridPaint)
        canvas.drawRect(bottomGridRect, gridPaint)
    }

    override fun onGlobalLayout() {
        gridPaint.color = gridColor
        gridPaint.strokeWidth = gridStrokeSize

        labelPaint.color = labelColor
        labelPaint.style = Paint.Style.FILL
        labelPaint.textSize = labelTextSize.toFloat()
        // fontAssetPath must name an existing asset; Typeface.createFromAsset throws when it is
        // missing.
        labelPaint.typeface = Typeface.createFromAsset(context.assets, fontAssetPath)

        goalLinePaint.color = goalLineColor
        goalLinePaint.style = Paint.Style.STROKE
        goalLinePaint.strokeWidth = goalLineSize
        // Dashes of 10 px drawn, 10 px skipped, starting at offset 0.
        goalLinePaint.pathEffect = DashPathEffect(floatArrayOf(10f, 10f), 0f)

        awakePaint.color = awakeColor
        awakePaint.strokeWidth = barStrokeWidth.toFloat()
        awakePaint.style = Paint.Style.FILL

        lightPaint.color = lightColor
        lightPaint.strokeWidth = barStrokeWidth.toFloat()
        lightPaint.style = Paint.Style.FILL

        restfulPaint.color = restfulColor
        restfulPaint.strokeWidth = barStrokeWidth.toFloat()
        restfulPaint.style = Paint.Style.FILL

        // Removing the listener keeps this setup from repeating on later layout passes.
        viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

    /**
     * Maps goalType to the mode read by drawSleepBars; any type other than awake, light or restful
     * becomes 3, total sleep.
     */
    private val mSleepMode: Int
        get() {
            return when (goalType) {
                GoalType.AWAKE -> 0
                GoalType.LIGHT -> 1
                GoalType.RESTFUL -> 2
                else -> 3
            }
        }
    /**
     * Scale is the larger of the selected mode's maximum and the largest goal, so the goal line
     * fits too: maxLight 0 with goals up to 480 gives 480.
     */
    private val mChartMax: Int
        get() {
            val max = max(
                when (goalType) {
                    GoalType.AWAKE -> {
                        FLogger.local.d(TAG, "Max of awake: $maxAwake")
                        maxAwake
                    }
                    GoalType.LIGHT -> {
                        FLogger.local.d(TAG, "Max of light: $maxLight")
                        maxLight
                    }
                    GoalType.RESTFUL -> {
                        FLogger.local.d(TAG, "Max of restful: $maxRestful")
                        maxRestful
                    }
                    else -> {
                        FLogger.local.d(TAG, "Max of total: $mMaxSleepMinutes")
                        mMaxSleepMinutes
                    }
                }, mMaxGoal
            )
            return max
        }
    private val mMaxGoal: Int
        get() = sleepDays.maxByOrNull { it.sleepGoal }?.sleepGoal ?: 480
    private val mMaxSleepMinutes: Int
        get() = sleepDays.maxByOrNull { it.totalSleepMinutes }?.totalSleepMinutes ?: 0

    companion object {
        /**
         * Tag used for every log line in this chart.
         */
        private val TAG = SleepMonthDetailsChart::class.java.simpleName
    }

}
