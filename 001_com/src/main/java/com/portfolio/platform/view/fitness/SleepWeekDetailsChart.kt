/*
 * Draws a week sleep chart as a custom view, with one column per day label, a bar for each day
 * styled by the selected sleep goal type, a stepped dashed goal line and a star bitmap at the
 * line's right end. The constructor reads colors, text size and font from styled attributes, but
 * the paints are only set up in onGlobalLayout, which removes itself as a listener after its first
 * call. Each draw first lays out the day labels. Their measured text height and center x positions
 * then set the baseline and the columns used by the bar pass and the goal line pass. All heights
 * are scaled against mChartMax, which is the largest value for the current mode or the highest
 * goal, whichever is greater.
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
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.R
import com.portfolio.platform.data.model.sleep.SleepDayData
import com.portfolio.platform.enums.GoalType
import java.util.LinkedList

class SleepWeekDetailsChart : BaseFitnessChart, ViewTreeObserver.OnGlobalLayoutListener {

    private val gridPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val dashLinePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val awakePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val lightPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val restfulPaint = Paint(Paint.ANTI_ALIAS_FLAG)


    /**
     * Per-stage maxima in minutes. mChartMax reads them when sleepMode is RESTFUL, LIGHT or AWAKE.
     */
    private var maxRestful = 0

    private var maxLight = 0

    private var maxAwake = 0


    private val starSize = context.resources.getDimensionPixelSize(R.dimen.week_graph_star_size)
    private val horizontalPadding = context.resources.getDimensionPixelSize(R.dimen.week_graph_star_size)
    private val bottomMargin = context.resources.getDimensionPixelSize(R.dimen.week_graph_row_spacing)
    private val barWidth = context.resources.getDimensionPixelSize(R.dimen.week_graph_row_spacing)
    private val margin = context.resources.getDimensionPixelSize(R.dimen.fixed_margin)
    private val barSpacing = context.resources.getDimensionPixelSize(R.dimen.bar_spacing)

    /**
     * One entry per day, read by the same index as the day label columns. Bars and goal segments
     * are paired with data purely by position.
     */
    private val sleepDayDataList = ArrayList<SleepDayData>()

    /**
     * Day labels. How many there are sets the number of columns and the spacing between them.
     */
    private val dayCharacters = context.resources.getStringArray(R.array.day_character)
    /**
     * Selects both the bar style (through mSleepMode) and the scale (through mChartMax).
     */
    private var sleepMode = GoalType.TOTAL_SLEEP


    // typed array params
    private val awakeColor: Int

    private val lightColor: Int

    private val restfulColor: Int

    private val gridColor: Int

    private val dashLineColor: Int

    private val textColor: Int

    private val textSize: Int

	private val fontPath: String

    companion object {
        private val TAG = SleepWeekDetailsChart::class.java.simpleName
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Paint setup is deferred to onGlobalLayout through this listener. The attributes below are
     * read by index, and any missing one falls back to the skyBlue color, a 40 px text size or the
     * default font name.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        viewTreeObserver.addOnGlobalLayoutListener(this)

        if (attrs != null) {
            mTypedArray = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.SleepWeekDetailsChart, 0, 0)
        }

        val defaultColor = ContextCompat.getColor(context, R.color.skyBlue)
        val defaultTextFont = context.getString(R.string.helvetica_neue_medium)
        gridColor = mTypedArray?.getColor(3, defaultColor) ?: defaultColor
        // color of the chart border lines
        dashLineColor = mTypedArray?.getColor(1, defaultColor) ?: defaultColor
        // color of dash line (goal line) of chart
        awakeColor = mTypedArray?.getColor(0, defaultColor) ?: defaultColor
        // color of awake sleep color

        lightColor = mTypedArray?.getColor(2, defaultColor) ?: defaultColor
        // color of light sleep color
        restfulColor = mTypedArray?.getColor(4, defaultColor) ?: defaultColor
        // color of restful sleep color
        textColor = mTypedArray?.getColor(5, defaultColor) ?: defaultColor
        // text color
        textSize = mTypedArray?.getDimensionPixelSize(7, 40) ?: 40
        // text size
		val textTypeface = mTypedArray?.getString(6)
        // The attribute string is used only when the typed array exists. The result is later
        // loaded as an asset path in onGlobalLayout.
        fontPath = if (mTypedArray != null && textTypeface != null) textTypeface else defaultTextFont
        // text typeface name
        mTypedArray?.recycle()
    }

    /**
     * Stacks each session's sleep stages upward from startYPosition. Stage heights are in
     * proportion to their minutes within the session, and barSpacing separates one session from
     * the next.
     */
    private fun drawSleepSessions(canvas: Canvas,
                                  startIndex: Int,
                                  startYPosition: Int,
                                  maxHeight: Int,
                                  topMargin: Int,
                                  sleepDayData: SleepDayData) {
        val left = if (startIndex - barWidth / 2 < 0) 0 else startIndex - barWidth / 2
        // The gaps between sessions are taken out of the usable height first. For example, with
        // maxHeight 400, topMargin 32, barSpacing 8 and 3 sessions, 400 - 32 - 16 = 352 px is
        // shared among the sessions.
        val actualHeight = maxHeight - topMargin - barSpacing * (if (sleepDayData.sessionList.size - 1 > 0) sleepDayData.sessionList.size - 1 else 0)
        // Sums the first destructured component of each session. This total is the denominator for
        // every session's share of actualHeight.
        val totalMinutes = sleepDayData.sessionList.sumBy { (sessionDuration) ->
            FLogger.local.d(TAG, "session duration: $sessionDuration")
            sessionDuration
        }
        var bottom = startYPosition
        for (sessions in sleepDayData.sessionList) {
            val duration = sessions.durationInMinutes
            var sessionHeight = (duration.toFloat() / totalMinutes * actualHeight).toInt()
            val sleepStateList = sessions.sleepStates
            sleepStateList.forEachIndexed { index, wrapperSleepStateChange ->
                val sleepState =wrapperSleepStateChange.state
                // A state's index is its minute offset inside the session, so it lasts until the
                // next state's offset. The last state runs to the session's duration. For example,
                // offsets 0, 30 and 90 in a 120 minute session give 30, 60 and 30 minutes.
                val sleepStateDuration = if (index < sleepStateList.size - 1) {
                    sleepStateList[index + 1].index.toInt() - wrapperSleepStateChange.index.toInt()
                } else {
                    duration - wrapperSleepStateChange.index.toInt()
                }
                var sleepHeight = (sleepStateDuration / duration.toFloat() * sessionHeight).toInt()
                // A one pixel floor keeps very short stages visible. As a result, a session with
                // many short stages can stack slightly taller than sessionHeight.
                sleepHeight = if (sleepHeight < 1) 1 else sleepHeight
                val rect = RectF(left.toFloat(), (bottom - sleepHeight).toFloat(), (left + barWidth).toFloat(), bottom.toFloat())
                bottom -= sleepHeight
                // State 1 is drawn as light and state 2 as restful. Any other value is drawn as
                // awake.
                val paint = when (sleepState) {
                    1 -> lightPaint
                    2 -> restfulPaint
                    else -> awakePaint
                }
                canvas.drawRect(rect, paint)
            }
            bottom -= barSpacing
        }
    }

    /**
     * Draws the labels along the bottom edge at equal gaps. The callback runs synchronously with
     * the text height and each label's center x, and draw relies on both values before it draws
     * anything else.
     */
    private fun drawDayCharacters(canvas: Canvas, width: Int, onMeasured: (textHeight: Int, charactersWidthList: List<Int>) -> Unit) {
        val charLength = dayCharacters.size
        val mTextBound = Rect()
        val testText = dayCharacters[0]
        // The bounds are measured from the first label only. When that label is a single
        // character, lastIndex is 0, so the end is raised to 1 to keep the range non-empty.
        textPaint.getTextBounds(testText, 0, if (testText.lastIndex > 0) testText.lastIndex else 1, mTextBound)
        val characterWidth = textPaint.measureText(testText)
        val textHeight = mTextBound.height().toFloat()
        // Spreads the free width across the gaps between labels. For example, width 700, padding
        // 20 and 7 labels 20 px wide give (700 - 40 - 140) / 6 ≈ 86.7 px per gap.
        val column = (width - 2 * horizontalPadding - charLength * characterWidth) / (charLength - 1)
        val rowHeight = (height).toFloat()
        val centerText = textHeight / 2
        var left = horizontalPadding.toFloat()
        /**
         * characterWidthList contains center points of the day characters, in array order
         */
        val characterWidthList = LinkedList<Int>()
        dayCharacters.forEach {
            canvas.drawText(it, left, rowHeight - centerText, textPaint)
            characterWidthList.add((left + (characterWidth / 2)).toInt())
            left += (characterWidth + column)
        }
        onMeasured((textHeight).toInt(), characterWidthList)
    }

    /**
     * Draws a bar with rounded corners whose height is the share minutes / totalMinutes of
     * maxHeight, measured up from startYPosition and moved down by topMargin. The corner radius is
     * a third of the bar width.
     */
    private fun drawSleepBar(canvas: Canvas, paint: Paint, startIndex: Int, startYPosition: Int, maxHeight: Int, topMargin: Int, minutes: Int, totalMinutes: Int) {
        val left = if (startIndex - barWidth / 2 < 0) 0 else startIndex - barWidth / 2
        val top = startYPosition - (minutes.toFloat() / totalMinutes * maxHeight).toInt() + topMargin
        val rect = RectF(left.toFloat(), top.toFloat(), (left + barWidth).toFloat(), startYPosition.toFloat())
        FLogger.local.d(TAG, "duration: $minutes, totalMinutes: $totalMinutes, rect top: ${rect.top}, rect bot: ${rect.bottom}")
        CanvasShapes.drawRoundedRect(canvas, rect, paint, rect.width() / 3)
    }

    /**
     * Expects sleepDayDataList to have at least as many entries as there are label positions,
     * because each position indexes it directly.
     */
    private fun drawSleepBars(canvas: Canvas, characterWidthList: List<Int>, startYPosition: Int, topMargin: Int) {
        if (sleepDayDataList.isNotEmpty()) {
            val chartMax = mChartMax.toFloat()
            characterWidthList.forEachIndexed { index, startIndex ->
                val sleepDayData = sleepDayDataList[index]
                FLogger.local.d(TAG, "Actual sleep: ${sleepDayData.totalSleepMinutes}, chart max: $chartMax")
                val totalMinutes = sleepDayData.totalSleepMinutes
                when (mSleepMode) {
                    0 -> {
                        val awake = sleepDayData.dayAwake
                        // The stage value scaled to the chart gives this bar's reference height.
                        // drawSleepBar then takes the stage's share of the day's total sleep from
                        // it. For example, 60 awake minutes with chartMax 480 and startYPosition
                        // 480 give barHeight 60, and with 420 total minutes the bar is about 8 px
                        // tall.
                        val barHeight = ((awake / chartMax) * startYPosition).toInt()
                        drawSleepBar(canvas, awakePaint, startIndex, startYPosition, barHeight, topMargin, awake, totalMinutes)
                    }
                    1 -> {
                        val light = sleepDayData.dayLight
                        val barHeight = ((light / chartMax) * startYPosition).toInt()
                        drawSleepBar(canvas, lightPaint, startIndex, startYPosition, barHeight, topMargin, light, totalMinutes)
                    }
                    2 -> {
                        val restful = sleepDayData.dayRestful
                        val barHeight = ((restful / chartMax) * startYPosition).toInt()
                        drawSleepBar(canvas, restfulPaint, startIndex, startYPosition, barHeight, topMargin, restful, totalMinutes)
                    }
                    else -> {
                        // Total mode hands the scaled daily total to drawSleepSessions as its
                        // maxHeight, which splits it into stacked stages.
                        val barHeight = ((sleepDayData.totalSleepMinutes / chartMax) * startYPosition).toInt()
                        drawSleepSessions(canvas, characterWidthList[index], startYPosition, barHeight, topMargin, sleepDayData)
                    }
                }
            }
        }
    }

    /**
     * Draws a stepped dashed line through each day's goal. It needs at least two days, because
     * every segment runs from the previous day's center to the current one.
     */
    private fun drawSleepGoalLine(canvas: Canvas, characterWidthList: List<Int>, chartWidth: Int, chartHeight: Int, topMargin: Int, startYPosition: Int) {
        if (sleepDayDataList.isNotEmpty() && sleepDayDataList.size > 1) {
            val chartMax = mChartMax.toFloat()
            val path = Path()
            var startX: Float
            var currentX: Float
            var currentY = startBitmap.height.toFloat()
            characterWidthList.forEachIndexed { index, widthIndex ->
                if (index >= 1) {
                    FLogger.local.d(TAG, "Previous sleep goal: ${sleepDayDataList[index - 1].sleepGoal}, current sleep goal: ${sleepDayDataList[index].sleepGoal}, chart max: $chartMax")
                    startX = widthIndex.toFloat()
                    // The goal is mapped to a y position measured down from the top. For example,
                    // chartHeight 500, goal 480, chartMax 600 and topMargin 32 give 500 * 0.2 + 32
                    // = 132. Clamping to startYPosition keeps the line from dropping below the
                    // baseline.
                    currentY = chartHeight * (1 - (sleepDayDataList[index].sleepGoal / chartMax)) + topMargin
                    currentY = Math.min(currentY, startYPosition.toFloat())
                    currentX = characterWidthList[index - 1].toFloat()
                    var startY = chartHeight * (1 - (sleepDayDataList[index - 1].sleepGoal / chartMax)) + topMargin
                    startY = Math.min(startY, startYPosition.toFloat())
                    // When the goal stays the same, one horizontal segment is enough. When it
                    // changes, the line runs flat at the previous level and then steps vertically
                    // at the current day. The final day's segment extends to the right edge of the
                    // chart area, where the star sits.
                    if (currentY == startY) {
                        path.moveTo(currentX, startY)
                        if (index == characterWidthList.size - 1) {
                            path.lineTo(chartWidth + margin.toFloat(), currentY)
                        } else {
                            path.lineTo(startX, currentY)
                        }
                        canvas.drawPath(path, dashLinePaint)
                    } else {
                        path.moveTo(currentX, startY)
                        path.lineTo(startX, startY)
                        canvas.drawPath(path, dashLinePaint)
                        path.moveTo(startX, startY)
                        path.lineTo(startX, currentY)
                        canvas.drawPath(path, dashLinePaint)
                        if (index == characterWidthList.size - 1) {
                            path.moveTo(startX, currentY)
                            path.lineTo(chartWidth + margin.toFloat(), currentY)
                            canvas.drawPath(path, dashLinePaint)
                        }
                    }
                }
            }
            // Centers the star bitmap vertically on the last day's goal height, just right of the
            // chart area.
            canvas.drawBitmap(startBitmap, chartWidth + margin.toFloat(), (currentY - startBitmap.height / 2), textPaint)
        }
    }

    /**
     * Draws two 4 px strips across the full width, one starting at lineHeight and one ending at
     * startYPosition.
     */
    private fun drawBorders(canvas: Canvas, lineHeight: Int, startYPosition: Int) {
        val topRect = Rect(0, lineHeight, width, lineHeight + 4)
        val bottomRect = Rect(0, startYPosition - 4, width, startYPosition)
        canvas.drawRect(topRect, gridPaint)
        canvas.drawRect(bottomRect, gridPaint)
    }

    /**
     * Uses the larger of the mode's data maximum and the highest goal, so the goal line always
     * fits inside the chart. For example, a total maximum of 420 with a goal of 480 gives 480.
     */
    private val mChartMax: Int
        get() {
            val max = when (sleepMode) {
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
            }
            return Math.max(max, mMaxGoal)
        }

    // highest sleep goal of the shown days, 480 minutes when there is no data
    private val mMaxGoal: Int
        get() = sleepDayDataList.maxByOrNull { it.sleepGoal }?.sleepGoal ?: 480

    /**
     * 0 when there is no data, which leaves mMaxGoal as the scale.
     */
    private val mMaxSleepMinutes: Int
        get() = sleepDayDataList.maxByOrNull { it.totalSleepMinutes }?.totalSleepMinutes ?: 0

    // 0 awake, 1 light, 2 restful, 3 total sleep drawn per session
    private val mSleepMode: Int
        get() = when (sleepMode) {
            GoalType.AWAKE -> 0
            GoalType.LIGHT -> 1
            GoalType.RESTFUL -> 2
            else -> 3
        }

    /**
     * The order of steps matters. The labels come first because the baseline depends on their text
     * height. Bars and the goal line follow, and the borders are drawn last on top.
     */
    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        if (canvas != null) {
            canvas.drawColor(Color.WHITE)
            var textHeight = 0
            /**
             * characterWidthList contains center points of the day characters, in array order
             */
            var characterWidthList: List<Int>? = null

            // Reserves room on the right for the star bitmap plus a margin on each side.
            val chartWidth = width - startBitmap.width - margin * 2

            drawDayCharacters(canvas, chartWidth) { it, list ->
                textHeight = it
                characterWidthList = list
            }

            // The bars' baseline sits above the label row by bottomMargin.
            val startYPosition = height - textHeight - bottomMargin


            characterWidthList?.let {
                drawSleepBars(canvas, it, startYPosition, margin * 2)

                drawSleepGoalLine(canvas, it, chartWidth, startYPosition, margin * 2, startYPosition)
            }

            // Shifting by 4 moves the bottom strip just below the bars' baseline rather than over
            // the bars' lower edge.
            drawBorders(canvas, 0 , startYPosition + 4)
        }
    }

    override fun getStarSizeInPx(): Int = starSize

    // framework drawable resource id
    override fun getStarIconResId(): Int = 17301515

    /**
     * Runs once after the first layout and then unregisters itself. Any draw that happens before
     * this uses unconfigured paints.
     */
    override fun onGlobalLayout() {
        gridPaint.color = gridColor
        gridPaint.strokeWidth = 4f

        textPaint.color = textColor
        textPaint.style = Paint.Style.FILL
        textPaint.textSize = textSize.toFloat()
        // Loads the font from the app's assets using the attribute value or the default font name.
        textPaint.typeface = Typeface.createFromAsset(context.assets, fontPath)

        dashLinePaint.color = dashLineColor
        dashLinePaint.style = Paint.Style.STROKE
        dashLinePaint.strokeWidth = 4f
        dashLinePaint.pathEffect = DashPathEffect(floatArrayOf(10f, 10f), 0f)

        awakePaint.color = awakeColor
        awakePaint.strokeWidth = barWidth.toFloat()
        awakePaint.style = Paint.Style.FILL

        lightPaint.color = lightColor
        lightPaint.strokeWidth = barWidth.toFloat()
        lightPaint.style = Paint.Style.FILL

        restfulPaint.color = restfulColor
        restfulPaint.strokeWidth = barWidth.toFloat()
        restfulPaint.style = Paint.Style.FILL
        viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
