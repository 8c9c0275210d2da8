/*
 * Draws a day chart as a row of rounded bars, one per group, with legend lines labelled by value
 * and an icon under each active group. Each bar's opacity is stepped by its height relative to the
 * tallest bar. drawGraph computes the legend, lays out bars, then draws legend values and bars in
 * that order. Model changes animate in two phases: the out animator raises maxValue tenfold while
 * fading alpha to 0, its end installs the pending tempModel through setModel, then the in animator
 * brings maxValue back down while fading in. changeModel is synchronized, and while either
 * animator runs it only retargets the pending model.
 */
package com.portfolio.platform.ui.view.chart.overview

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.Rect
import android.util.AttributeSet
import com.solrerio.blesdk.obfuscated.NumberFormatUtils
import com.solrerio.blesdk.obfuscated.LanguageHelper
import com.solrerio.blesdk.obfuscated.BarChartHelper
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.R
import com.portfolio.platform.ui.view.chart.base.BarChart
import java.util.Comparator

open class OverviewDayChart @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : BarChart(context, attributeSet, defStyleAttr, defStyleRes) {

    /**
     * Both animators are rebuilt by changeModel; their isRunning state decides whether a new
     * change starts a sequence or retargets one.
     */
    private var mOutAnimator: ObjectAnimator? = null
    private var mInAnimator: ObjectAnimator? = null
    /**
     * The model waiting to be installed; the out animator's end listener reads it, so the latest
     * value set before that end wins.
     */
    private var tempModel: BarChartHelper? = null

    /**
     * Animates the "maxValue" and "barAlpha" properties by name on this view, so setters with
     * those names must exist; for example, maxValue 500 with rate 10 runs 500 to 5000 over 200 ms.
     */
    private fun createOutAnim(
        maxValue: Int, startAlpha: Int, endAlpha: Int, rate: Int = 10
    ): ObjectAnimator {
        return ObjectAnimator.ofPropertyValuesHolder(
            this,
            PropertyValuesHolder.ofInt("maxValue", maxValue, maxValue * rate),
            PropertyValuesHolder.ofInt("barAlpha", startAlpha, endAlpha)
        ).apply {
            duration = 200L
        }
    }

    /**
     * Mirror of createOutAnim: maxValue runs from maxValue times rate down to maxValue.
     */
    private fun createInAnim(
        maxValue: Int, startAlpha: Int, endAlpha: Int, rate: Int = 10
    ): ObjectAnimator {
        return ObjectAnimator.ofPropertyValuesHolder(
            this,
            PropertyValuesHolder.ofInt("maxValue", maxValue * rate, maxValue),
            PropertyValuesHolder.ofInt("barAlpha", startAlpha, endAlpha)
        ).apply {
            duration = 200L
        }
    }

    /**
     * Uses the largest mValue in the group's first point list over maxValue, for example 300 / 500
     * = 0.6 giving 191. A negative maxValue returns full opacity. With maxValue 0 the float
     * division gives Infinity (255) for positive values or NaN for 0, which falls to 63.
     */
    private fun calculateBarAlpha(barModel: BarGroup, maxValue: Int): Int {
        if (maxValue < 0) {
            return 255
        }
        val realValue = barModel.mListOfBarPoints[0].maxBy { it.mValue }?.mValue ?: 0
        val percent = (realValue / maxValue.toFloat())
        return when {
            percent >= 0.75f -> {
                255
            }
            percent >= 0.5f && percent < 0.75f -> {
                191
            }
            percent >= 0.25f && percent < 0.5f -> {
                127
            }
            else -> {
                63
            }
        }
    }

    /**
     * Orders points by mState ascending; the casts mean only BarPoint elements may be compared.
     */
    private class BarValueComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            return compareValues((o1 as BarPoint).mState, (o2 as BarPoint).mState)
        }
    }

    /**
     * Takes the maximum over the first point list of every group, skipping groups with no lists.
     * An empty input gives 0, but if every group is skipped the result stays Int.MIN_VALUE, which
     * makes calculateBarAlpha return 255.
     */
    private fun getMaxBarPointValue(list: List<BarGroup>): Int {
        if (list.isEmpty()) {
            return 0
        }
        var maxValue = Int.MIN_VALUE
        for (barGroup in list) {
            if (barGroup.mListOfBarPoints.isNotEmpty()) {
                for (barPoint in barGroup.mListOfBarPoints[0]) {
                    if (barPoint.mValue > maxValue) {
                        maxValue = barPoint.mValue
                    }
                }
            }
        }
        return maxValue
    }

    override fun addTimeLabels(left: Float, right: Float) {
        val rect = Rect()
        // Measuring "gh" gives a height covering both ascender and descender, so y centres labels
        // vertically in the legend band.
        mLegendPaint.getTextBounds("gh", 0, 2, rect)
        val y = (mLegendHeight + rect.height()) * 0.5f
        val interval = mLegendTexts.size
        if (interval < 1) {
            mTextPoint.clear()
            return
        }

        // Spreads labels evenly from left to right; for example, 3 labels over 0..200 gives space
        // 100, and a single label sits at the start.
        val space = if (interval == 1) {
            0f
        } else {
            (right - left) / (interval - 1)
        }

        // Shifts positions by half a bar so labels centre on bars rather than on bar edges.
        val offSet = (left + mBarWidth * 0.5f)
        for ((index, labels) in mLegendTexts.withIndex()) {
            when {
                // For labels containing "+", only the text before the first "+" is measured for
                // centring, but the full label is stored.
                labels.contains("+") -> {
                    val firstLabel = labels.split("+")[0]
                    mLegendPaint.getTextBounds(firstLabel, 0, firstLabel.length, rect)
                    val x = offSet + space * index - rect.width() * 0.5f
                    mTextPoint.add(Pair(labels, PointF(x, y)))
                }
                else -> {
                    mLegendPaint.getTextBounds(labels, 0, labels.length, rect)
                    val x = offSet + space * index - rect.width() * 0.5f
                    mTextPoint.add(Pair(labels, PointF(x, y)))
                }
            }
        }
    }

    override fun drawBars(canvas: Canvas) {
        mGraphPaint.color = mDefaultColor
        // Computed once per draw so every bar's alpha is relative to the same tallest value.
        val maxBarPointValue = getMaxBarPointValue(mChartModel.mData)
        mChartModel.mData.forEachIndexed { _, barModel ->
            val barPointShows = barModel.mListOfBarPoints[0].sortedWith(BarValueComparator())
            mGraphPaint.alpha = calculateBarAlpha(barModel, maxBarPointValue)
            // Only the highest point of each group is drawn; because maxBy keeps the first
            // maximum, a tie goes to the point with the lowest mState after sorting.
            barPointShows.maxBy { it.mValue }?.let {
                canvas.drawRoundRect(it.mBound, mBarRadius, mBarRadius, mGraphPaint)
            }
        }
    }

    override fun changeModel(model: BarChartHelper): Unit = synchronized(this) {
        val tag = TAG
        FLogger.local.d(
            tag, "changeModel - model=$model" +
                    ", mOutAnim.isRunning=${mOutAnimator?.isRunning}" +
                    ", mInAnim.isRunning=${mInAnimator?.isRunning}"
        )
        val outRunning = mOutAnimator?.isRunning
        val inRunning = mInAnimator?.isRunning
        // Idle case: starts a new out-then-in sequence unless the model is already shown.
        if (outRunning != true && inRunning != true) {
            if (mChartModel == model) {
                FLogger.local.d(TAG, "changeModel - mChartModel == model")
                return
            }
            tempModel = model
            mOutAnimator = createOutAnim(mMaxValue, 255, 0)
            // The cast requires every model passed here to be a ChartModel.
            mInAnimator = createInAnim((tempModel as ChartModel).mMaxValue, 0, 255)
            mOutAnimator?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                    FLogger.local.d(TAG, "changeModel - onAnimationRepeat")
                }

                override fun onAnimationEnd(animation: Animator) {
                    FLogger.local.d(
                        TAG,
                        "changeModel - onAnimationEnd -- isRunning=${mOutAnimator?.isRunning}"
                    )
                    // Installs whatever tempModel holds when the fade-out ends, then fades the new
                    // data in.
                    setModel(tempModel!!)
                    mInAnimator?.start()
                }

                override fun onAnimationCancel(animation: Animator) {
                    FLogger.local.d(TAG, "changeModel - onAnimationCancel")
                }

                override fun onAnimationStart(animation: Animator) {
                    FLogger.local.d(TAG, "changeModel - onAnimationStart")
                }

            })
            mOutAnimator?.start()
        } else {
            // A repeat of the already pending model is ignored.
            if (model == tempModel) {
                FLogger.local.d(TAG, "changeModel - model == mTempModel")
                return
            }
            tempModel = model
            if (outRunning == true) {
                FLogger.local.d(TAG, "changeModel - outRunning == true")
                FLogger.local.d(
                    TAG,
                    "changeModel - outRunning == true - mMaxValue=${(tempModel as ChartModel).mMaxValue}"
                )
                // While fading out, only the in animator is rebuilt for the new target; the
                // existing end listener will start it.
                mInAnimator = createInAnim((tempModel as ChartModel).mMaxValue, 0, 255)
            } else {
                FLogger.local.d(TAG, "changeModel - inRunning == true")
                // While fading in, the model is swapped immediately and a new in animation resumes
                // from the current alpha and scale.
                mInAnimator?.cancel()
                val tempStartMaxValue = mMaxValue
                val tempEndMaxValue = mChartModel.mMaxValue
                val tempAlpha = mBarAlpha
                // Integer ratio of the current animated max to the old model's max; for example,
                // 2400 / 600 gives rate 4, so the new max starts four times higher. A zero or
                // negative end max divides by 1 instead.
                val tempMaxRate =
                    tempStartMaxValue / if (tempEndMaxValue <= 0) 1 else tempEndMaxValue
                setModel(tempModel!!)
                FLogger.local.d(
                    TAG, "changeModel - inRunning == true -- " +
                            "tempStartMaxValue=$tempStartMaxValue" +
                            ", tempEndMaxValue=$tempEndMaxValue" +
                            ", tempAlpha=$tempAlpha" +
                            ", tempMaxRate=$tempMaxRate" +
                            ", newMaxValue=${mChartModel.mMaxValue}"
                )
                mInAnimator = createInAnim(mChartModel.mMaxValue, tempAlpha, 255, tempMaxRate)
                mInAnimator?.start()
            }
        }
    }

    override fun drawLegendValues(canvas: Canvas) {
        val graphBounds = mGraphLegendPoint
        val width = canvas.width.toFloat()
        for (point in graphBounds) {
            val rect = Rect()
            val baseNumber = point.first.toFloat()
            val value = when {
                // Values of 1000 or more are divided by 1000, formatted with the digit count 1 and
                // suffixed with a unit string, so 2500 is passed as 2.5; smaller values are
                // truncated to whole numbers.
                baseNumber >= 1000 -> {
                    NumberFormatUtils.formatNumber(baseNumber / 1000, 1) +
                            LanguageHelper.getString(PortfolioApp.instance, R.string.unit_k_lowercase_steps)
                }
                else -> {
                    "${baseNumber.toInt()}"
                }
            }
            mLegendPaint.getTextBounds(value, 0, value.length, rect)
            val y = point.second.y
            canvas.drawLine(0f, y, width, y, mLegendLinePaint)
            // Right-aligns the text at the margin and places it just below its legend line.
            canvas.drawText(
                value,
                width - mGraphLegendMargin - rect.width(),
                y + mGraphLegendMargin + rect.height(),
                mLegendPaint
            )

        }
    }

    override fun initViews() {
        super.initViews()
        // Sets the default of 24 bar slots.
        mNumberBar = 24
    }

    override fun setModel(model: BarChartHelper) {
        mChartModel = model as ChartModel
        mMaxValue = mChartModel.mMaxValue
        // A model with zero or one group still lays out 24 slots; otherwise there is one slot per
        // group.
        val barNumberToDisplay = when (mChartModel.mData.size <= 1) {
            true -> 24
            else -> mChartModel.mData.size
        }
        mNumberBar = barNumberToDisplay
    }

    /**
     * Left empty so the base class draws no legend line here.
     */
    override fun drawLegendLine(canvas: Canvas) {
    }

    override fun drawGraph(canvas: Canvas) {
        computeGraphLegend()
        layoutBars()
        // Legend values are drawn before bars, so bars paint over legend lines.
        drawLegendValues(canvas)
        drawBars(canvas)
    }

    override fun drawBackground(canvas: Canvas) {
        super.drawBackground(canvas)
        mChartModel.mData.forEachIndexed { _, barModel ->
            val barPointShows = barModel.mListOfBarPoints[0].sortedWith(BarValueComparator())
            if (barPointShows.isNotEmpty() && barModel.mIsActive) {
                // The icon is decoded for each active non-empty group on every draw and recycled
                // right after. It is centred under the bounds of the lowest-state point,
                // mTextMargin below its bottom.
                createBitmapByRes(mLegendIconRes, -1)?.let {
                    val rect = barPointShows[0].mBound
                    val graphLeft = rect.left
                    val x = graphLeft + (rect.width() - it.width) * 0.5f
                    val y = rect.bottom + mTextMargin
                    canvas.drawBitmap(it, x, y, android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG))
                    it.recycle()
                }
            }
        }
    }

    companion object
}
