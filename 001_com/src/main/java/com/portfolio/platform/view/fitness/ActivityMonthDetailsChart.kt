package com.portfolio.platform.view.fitness

import android.content.Context
import android.graphics.Canvas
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

class ActivityMonthDetailsChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    BaseFitnessChart(context, attrs, defStyleAttr), ViewTreeObserver.OnGlobalLayoutListener {

    companion object {
        private val TAG = ActivityMonthDetailsChart::class.java.simpleName
    }

    private val gridPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val gridColor: Int

    private val textPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val barColor: Int
    private val textSize: Int
    private val textBottomMargin: Int
    private val endMargin: Int
    private val chartPadding: Int
    private val goalLinePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val goalLineColor: Int
    private val starSizeInPx: Int
    private val barPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val starPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val barWidth: Int
    private val dataPoints = ArrayList<Pair<Float, Float>>()

    private val starColor: Int

    private val textColor: Int
    private var defaultMaxGoal: Float = 0.toFloat()
    private var defaultMaxValue: Float = 0.toFloat()
    private var halfStartBitmapHeight = 4
    private val fontAssetPath: String

    init {
        starSizeInPx = context.resources.getDimensionPixelSize(R.dimen.sync_error_start_size)
        barWidth = context.resources.getDimensionPixelSize(R.dimen.dp10)
        endMargin = context.resources.getDimensionPixelSize(R.dimen.goal_tracking_weekly_chart_end_margin)
        textBottomMargin = context.resources.getDimensionPixelSize(R.dimen.goal_tracking_weekly_chart_text_bottom_margin)
        chartPadding = context.resources.getDimensionPixelSize(R.dimen.dp10)
        viewTreeObserver.addOnGlobalLayoutListener(this)
        if (attrs != null) {
            mTypedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.ActivityMonthDetailsChart, 0, 0)
        }
        val defaultColor = ContextCompat.getColor(context, R.color.black)
        val defaultTextFont = context.getString(R.string.font_path_editor)

        gridColor = mTypedArray?.getColor(R.styleable.ActivityMonthDetailsChart_gridColor, defaultColor) ?: defaultColor
        goalLineColor = mTypedArray?.getColor(R.styleable.ActivityMonthDetailsChart_goalLineColor, defaultColor) ?: defaultColor
        barColor = mTypedArray?.getColor(R.styleable.ActivityMonthDetailsChart_barColor, defaultColor) ?: defaultColor
        starColor = mTypedArray?.getColor(R.styleable.ActivityMonthDetailsChart_startColor, defaultColor) ?: defaultColor
        textColor = mTypedArray?.getColor(R.styleable.ActivityMonthDetailsChart_sleepTextColor, defaultColor) ?: defaultColor
        textSize = mTypedArray?.getDimensionPixelSize(R.styleable.ActivityMonthDetailsChart_sleepTextSize, 40) ?: 40
        fontAssetPath = mTypedArray?.getString(R.styleable.ActivityMonthDetailsChart_fontPath) ?: defaultTextFont
        // Every attribute is read before the typed array is recycled. Missing attributes fall back
        // to black and a 40 px text size.
        mTypedArray?.recycle()
    }

    private fun drawBars(canvas: Canvas, w: Int, h: Int, startX: Int, onDrawCompleted: (output: LinkedList<Int>) -> Unit) {
        if (dataPoints.isNotEmpty()) {
            val chartMax = getMChartMax()
            // Each bar gets an equal slot of w / size, capped at barWidth, and fills half of it.
            // For example w = 300 with 30 points gives a 10 px slot, a 5 px bar and a corner
            // radius of 10 / 2 / 3 = 1 by integer division.
            var width = w.div(dataPoints.size)
            width = if (width < barWidth) width else barWidth
            var left = startX
            var right: Int
            val radius = width / 2 / 3
            var rect: RectF
            val listX = LinkedList<Int>()
            dataPoints.forEach { pair ->
                right = left + width / 2
                // Bar top is clamped to halfStartBitmapHeight so a bar at chartMax stops level
                // with the star's centre instead of the very top of the view.
                rect = RectF(left.toFloat(), Math.max(h - h * (pair.first / chartMax), halfStartBitmapHeight.toFloat()), right.toFloat(), h.toFloat())
                listX.add((rect.left + rect.width() / 2).toInt())
                left += width
                CanvasShapes.drawRoundRect(canvas, rect, barPaint, radius)
            }

            // Labels and the goal line depend on the bar centres, so they are drawn here, after
            // every bar. With no data points this is never called.
            onDrawCompleted.invoke(listX)
        }
    }

    private fun drawLabel(canvas: Canvas, label: String, positionX: Int) {
        val rect = Rect()
        // The text is centred on positionX. rect is never measured, so its height is 0 and the
        // baseline sits textBottomMargin above the view bottom.
        canvas.drawText(label, positionX - textPaint.measureText(label, 0, label.length) / 2, height - rect.height() / 2 - textBottomMargin.toFloat(), textPaint)
    }

    private fun drawDayLabels(canvas: Canvas, listX: List<Int>) {
        if (listX.isNotEmpty()) {
            val length = listX.size
            var i = 0
            // Labels go on days 1, 8, 15, 22 and the last day of the month. Any other length is
            // treated as 31 days. A shorter list then throws on the last index, the exception is
            // logged, and the labels already drawn stay.
            val lineItems: Array<Int> = when (length) {
                28 -> {
                    arrayOf(0, 7, 14, 21, 27)
                }
                29 -> {
                    arrayOf(0, 7, 14, 21, 28)
                }
                30 -> {
                    arrayOf(0, 7, 14, 21, 29)
                }
                else -> {
                    arrayOf(0, 7, 14, 21, 30)
                }
            }
            try {
                for (item in lineItems) {
                    i = item
                    drawLabel(canvas, (i + 1).toString(), listX[item])
                }
            } catch (e: Exception) {
                FLogger.local.d(TAG, "Try to draw item: $i with list size: $length cause exception: $e")
            }
        }
    }

    private fun drawGoalLine(canvas: Canvas, listX: List<Int>, rect: Int, chartHeight: Int, bottom: Int) {
        if (dataPoints.isEmpty()) {
            return
        }
        // A step line needs at least two points. The chartMax check below avoids dividing by zero.
        if (dataPoints.size <= 1) {
            return
        }
        val chartMax = getMChartMax()
        if (chartMax <= 0) {
            return
        }
        val goalPath = Path()
        var startY: Float = startBitmap.height.toFloat()
        for (index in 1 until listX.size) {
            FLogger.local.d(TAG, "Previous goal: ${dataPoints[index - 1].second}, current goal: ${dataPoints[index].second}, chart max: $chartMax")
            val currentX = listX[index]
            val currentY = dataPoints[index].second / chartMax
            // Goal heights are clamped between halfStartBitmapHeight and bottom so the line stays
            // inside the plot and clear of the bottom grid band.
            startY = Math.max(Math.min((1 - currentY) * chartHeight, bottom.toFloat()), halfStartBitmapHeight.toFloat())
            val previousX = listX[index - 1]
            val previousY = Math.max(Math.min((1 - dataPoints[index - 1].second / chartMax) * chartHeight, bottom.toFloat()), halfStartBitmapHeight.toFloat())
            if (startY == previousY) {
                goalPath.moveTo(previousX.toFloat(), previousY)

                // The last segment runs on to rect + endMargin, where the star bitmap is drawn.
                if (index == listX.size - 1) {
                    goalPath.lineTo(rect + endMargin.toFloat(), startY)
                } else {
                    goalPath.lineTo(currentX.toFloat(), startY)
                }
                canvas.drawPath(goalPath, goalLinePaint)
            } else {
                goalPath.moveTo(previousX.toFloat(), previousY)
                goalPath.lineTo(currentX.toFloat(), previousY)
                canvas.drawPath(goalPath, goalLinePaint)

                goalPath.moveTo(currentX.toFloat(), previousY)
                goalPath.lineTo(currentX.toFloat(), startY)
                canvas.drawPath(goalPath, goalLinePaint)

                if (index == listX.size - 1) {
                    goalPath.moveTo(currentX.toFloat(), startY)
                    goalPath.lineTo(rect + endMargin.toFloat(), startY)
                    canvas.drawPath(goalPath, goalLinePaint)
                }
            }
        }

        // The star is centred vertically on the final goal height.
        canvas.drawBitmap(startBitmap, rect + endMargin.toFloat(), startY - startBitmap.height / 2, textPaint)
    }

    private fun drawGridLines(canvas: Canvas, top: Int, bottom: Int) {
        // Each grid line is a 4 px band drawn inside top..top+4 and bottom-4..bottom.
        var rect = Rect(0, top, width, top + 4)
        canvas.drawRect(rect, gridPaint)
        rect = Rect(0, bottom - 4, width, bottom)
        canvas.drawRect(rect, gridPaint)
    }

    private fun getMMaxGoal(): Float {
        return dataPoints.maxByOrNull { it.second }?.second ?: defaultMaxGoal
    }

    private fun getMMaxValues(): Float {
        return dataPoints.maxByOrNull { it.first }?.first ?: defaultMaxValue
    }

    private fun getMChartMax(): Float {
        // Bars and goal line share one scale, so the larger of the highest value and the highest
        // goal maps to the top.
        return Math.max(getMMaxGoal(), getMMaxValues())
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        canvas?.let { canvas ->
            val rect = Rect()
            textPaint.getTextBounds("1", 0, if ("1".lastIndex > 0) "1".lastIndex else 1, rect)
            val top = 0
            // The plot height excludes the label text height and both margins so labels fit below
            // the bars.
            val chartHeight = (height - rect.height() - endMargin - textBottomMargin).toInt()
            // The width leaves room for the star bitmap, two end margins, and chartPadding used as
            // the left offset of the first bar.
            val chartWidth = width - startBitmap.width - endMargin.times(2) - chartPadding
            drawBars(canvas, chartWidth, chartHeight, chartPadding) { barCenterXList ->
                drawDayLabels(canvas, barCenterXList)
                // Passing chartHeight - 4 keeps the goal line above the 4 px bottom grid band.
                drawGoalLine(canvas, barCenterXList, chartWidth, chartHeight, chartHeight - 4)// minus height of goal line
            }
            drawGridLines(canvas, top, chartHeight)
        }
    }

    override fun getStarIconResId(): Int {
        return android.R.drawable.btn_star_big_off
    }

    override fun getStarSizeInPx(): Int {
        return starSizeInPx
    }

    /**
     * Paints are set up once, on the first layout, and the listener is then removed. Before that,
     * halfStartBitmapHeight keeps its default of 4.
     */
    override fun onGlobalLayout() {
        gridPaint.color = gridColor
        gridPaint.strokeWidth = 4f
        textPaint.color = textColor
        textPaint.style = Paint.Style.FILL
        textPaint.textSize = textSize.toFloat()
        textPaint.typeface = Typeface.createFromAsset(context.assets, fontAssetPath)
        goalLinePaint.color = goalLineColor
        goalLinePaint.style = Paint.Style.STROKE
        goalLinePaint.strokeWidth = 4f
        // Dashes are 10 px on and 10 px off.
        goalLinePaint.pathEffect = DashPathEffect(floatArrayOf(10f, 10f), 0f)
        barPaint.color = barColor
        barPaint.strokeWidth = barWidth.toFloat()
        barPaint.style = Paint.Style.FILL
        starPaint.color = starColor
        starPaint.strokeWidth = barWidth.toFloat()
        starPaint.style = Paint.Style.FILL
        halfStartBitmapHeight = startBitmap.height / 2
        viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
