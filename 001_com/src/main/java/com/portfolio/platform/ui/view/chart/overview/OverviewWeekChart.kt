/*
 * Draws a weekly bar chart of seven bars on top of BarChart, with a stepped goal line, legend
 * values and star icons. On each frame drawGraph computes legend points and lays out bar tops, the
 * goal path and icon points, then draws the legend values and the bars. changeModel animates model
 * swaps: the out animator raises "maxValue" tenfold while fading "barAlpha" to 0. Its end listener
 * then installs the pending model held in mTempModel and starts the in animator, which reverses
 * both. mTempModel, mOutAnim and mInAnim are shared between changeModel and that listener, and
 * changeModel runs under synchronized(this).
 */
package com.portfolio.platform.ui.view.chart.overview

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import com.solrerio.blesdk.obfuscated.BarChartHelper
import com.solrerio.blesdk.obfuscated.LanguageHelper
import com.solrerio.blesdk.obfuscated.NumberFormatUtils
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.R
import com.portfolio.platform.ui.view.chart.base.BarChart

open class OverviewWeekChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : BarChart(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Sorts bar points by compareValues on mState, which is their natural order. drawBars paints
     * them in this order, so later states are painted over earlier ones.
     */
    class StateComparator<T : BarPoint> : Comparator<T> {
        override fun compare(first: T, second: T): Int {
            return compareValues(first.mState, second.mState)
        }
    }

    /**
     * Uses the same ordering as StateComparator. drawBackground uses it to pick the point whose
     * bound places the active-day icon.
     */
    class StateOrderComparator<T : BarPoint> : Comparator<T> {
        override fun compare(first: T, second: T): Int {
            return compareValues(first.mState, second.mState)
        }
    }

    /**
     * layoutBars sets this at the last group's goal height, and drawGoalLine reads its y to place
     * the goal text.
     */
    private var mGoalLegendPosition = PointF()
    private var mOutAnim: ObjectAnimator? = null
    private var mInAnim: ObjectAnimator? = null
    /**
     * Holds the model waiting to be shown while an animation runs. The out animator's end listener
     * passes it to setModel.
     */
    private var mTempModel: BarChartHelper? = null

    /**
     * ObjectAnimator drives the named properties through setMaxValue and setBarAlpha on this view.
     * For example, a start of 500 with the default rate of 10 goes from 500 to 5000 in 200 ms, so
     * bar heights, which divide by mMaxValue, shrink to a tenth.
     */
    private fun createOutAnim(tempStartMaxValue: Int, tempAlpha: Int, tempEndAlpha: Int, tempMaxMaxRate: Int = 10): ObjectAnimator {
        val outAnim = ObjectAnimator.ofPropertyValuesHolder(
                this,
                PropertyValuesHolder.ofInt("maxValue", tempStartMaxValue, tempMaxMaxRate * tempStartMaxValue),
                PropertyValuesHolder.ofInt("barAlpha", tempAlpha, tempEndAlpha)
        )
        outAnim.duration = 200L
        return outAnim
    }

    /**
     * Reverses the out animator's scale: with a start of 800 and rate 10, maxValue falls from 8000
     * to 800, so the bars grow back to full height while alpha moves to tempEndAlpha.
     */
    private fun createInAnim(tempStartMaxValue: Int, tempAlpha: Int, tempEndAlpha: Int, tempMaxMaxRate: Int = 10): ObjectAnimator {
        val inAnim = ObjectAnimator.ofPropertyValuesHolder(
                this,
                PropertyValuesHolder.ofInt("maxValue", tempMaxMaxRate * tempStartMaxValue, tempStartMaxValue),
                PropertyValuesHolder.ofInt("barAlpha", tempAlpha, tempEndAlpha)
        )
        inAnim.duration = 200L
        return inAnim
    }

    /**
     * Only draws when layoutBars has set mGoalIconShow. The last group's goal is written
     * right-aligned at the canvas edge, placed just below the goal line's y.
     */
    override fun drawGoalLine(canvas: Canvas) {
        val right = canvas.width
        if (mGoalIconShow) {
            canvas.drawPath(mGoalLinePath, mGraphGoalLinePaint)
            val sizeOfData = mChartModel.mData.size
            if (sizeOfData > 0) {
                val goalBounds = Rect()
                val formattedGoal: String = formatValue(mChartModel.mData[sizeOfData - 1].mGoal)
                mLegendPaint.getTextBounds(formattedGoal, 0, formattedGoal.length, goalBounds)
                // The paint is switched to the active colour only for this text and reset
                // afterwards, so later legend text keeps mTextColor.
                mLegendPaint.color = mActiveColor
                canvas.drawText(
                        formattedGoal,
                        right.toFloat() - mGraphLegendMargin - goalBounds.width(),
                        mGoalLegendPosition.y + mGraphLegendMargin + goalBounds.height(), mLegendPaint
                )
                mLegendPaint.color = mTextColor
            }
        }
    }

    override fun changeModel(tempModel: BarChartHelper) {
        synchronized(this) {
            FLogger.local.d(TAG, "changeModel - model=$tempModel, mOutAnim.isRunning=${mOutAnim?.isRunning}, mInAnim.isRunning=${mInAnim?.isRunning}")
            val outRunning = mOutAnim?.isRunning
            val inRunning = mInAnim?.isRunning
            // A swap is already in progress, so the new model has to join the running transition
            // instead of starting a fresh one.
            if (outRunning == true || inRunning == true) {
                // The same pending model passed again is ignored, so repeated calls do not restart
                // anything.
                if (tempModel == mTempModel) {
                    FLogger.local.d(TAG, "changeModel - model == mTempModel")
                    return
                }
                mTempModel = tempModel

                // force new animation
                if (outRunning == true) {
                    // The out animator's listener reads the mInAnim field only when the out phase
                    // ends. Replacing it here, together with mTempModel, means the new model and
                    // its scale are used without restarting the fade-out.
                    FLogger.local.d(TAG, "changeModel - outRunning == true")
                    FLogger.local.d(TAG, "changeModel - outRunning == true - mMaxValue=${(mTempModel as ChartModel).mMaxValue}")
                    mInAnim = createInAnim((mTempModel as ChartModel).mMaxValue, 0, 255)
                } else {
                    FLogger.local.d(TAG, "changeModel - inRunning == true")
                    // The in animation is cancelled and the new model applied at once, then a
                    // fresh in animation starts from the current animated scale. tempMaxMaxRate is
                    // the current maxValue divided by the old model's max, using integer division.
                    // Example: animated 4500, old max 1000, rate 4, new max 600, so it animates
                    // 2400 down to 600 with alpha rising from its current value.
                    mInAnim?.cancel()
                    val oldMaxValue = mMaxValue
                    var oldMaxRate = mChartModel.mMaxValue
                    val tempAlpha = mBarAlpha
                    // A zero or negative model max is treated as 1 so the rate division cannot
                    // divide by zero.
                    oldMaxRate = if (oldMaxRate > 0) oldMaxRate else 1
                    val tempMaxMaxRate = oldMaxValue / oldMaxRate

                    val tempStartMaxValue = oldMaxValue
                    val tempEndMaxValue = oldMaxValue
                    // mTempModel was assigned just above, so it is non-null here. The old model's
                    // max was read before this call replaces mChartModel.
                    setModel(mTempModel!!)

                    FLogger.local.d(
                            TAG,
                            "changeModel - inRunning == true -- tempStartMaxValue=$tempStartMaxValue, tempEndMaxValue=$tempEndMaxValue, tempAlpha=$oldMaxValue, tempMaxRate=$oldMaxValue, newMaxValue=${mChartModel.mMaxValue}"
                    )
                    mInAnim = createInAnim(mChartModel.mMaxValue, tempAlpha, 255, tempMaxMaxRate)
                    mInAnim?.start()
                }
                return
            }

            // When no animation is running and the model is unchanged, nothing is redrawn or
            // animated.
            if (mChartModel == tempModel) {
                FLogger.local.d(TAG, "changeModel - mChartModel == model")
                return
            }

            mTempModel = tempModel
            // Both animators are built now. The in animator targets the new model's max, while the
            // out animator starts from the current mMaxValue with alpha going from 255 to 0.
            mOutAnim = createOutAnim(mMaxValue, 255, 0)
            mInAnim = createInAnim((mTempModel as ChartModel).mMaxValue, 0, 255)
            mOutAnim?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                    FLogger.local.d(TAG, "changeModel - onAnimationRepeat")
                }

                override fun onAnimationEnd(animation: Animator) {
                    FLogger.local.d(TAG, "changeModel - onAnimationEnd -- isRunning=${mOutAnim?.isRunning}")
                    // setModel must run before the in animation starts so the bars that grow back
                    // are the new data.
                    setModel(mTempModel!!)
                    mInAnim?.start()
                }

                override fun onAnimationCancel(animation: Animator) {
                    FLogger.local.d(TAG, "changeModel - onAnimationCancel")
                }

                override fun onAnimationStart(animation: Animator) {
                    FLogger.local.d(TAG, "changeModel - onAnimationStart")
                }
            })
            mOutAnim?.start()
        }
    }

    /**
     * Places up to seven labels, one per bar slot. Text height is measured from a fixed sample so
     * every label shares one y. centerX is the slot midpoint minus half the text width: x=10 and
     * bar width 20 give a slot of 10..30, and text width 8 gives (10+30-8)/2 = 16.
     */
    override fun addTimeLabels(left: Float, height: Float) {
        val textBounds = Rect()
        mLegendPaint.getTextBounds("gh", 0, "gh".length, textBounds)
        val textHeight = textBounds.height() + mLegendHeight
        var x = left
        // one label per day of the week
        for (i in 0 until 7) {
            if (i < mLegendTexts.size) {
                val legend = mLegendTexts[i]
                mLegendPaint.getTextBounds(legend, 0, legend.length, textBounds)
                val leftLabel = x + mBarWidth
                val centerX = (x + leftLabel - textBounds.width()) * 0.5f
                val centerY = textHeight * 0.5f
                mTextPoint.add(Pair(legend, PointF(centerX, centerY)))
                x = leftLabel + mBarSpace
            }
        }
    }

    /**
     * For each day it stacks the values of the first point list to find the bar top. It also
     * builds the stepped goal path and records the goal icon and legend positions, and adds star
     * icon points around the tallest day when that day meets its goal.
     */
    override fun layoutBars() {
        val listBarGroups = mChartModel.mData
        val safeArea = RectF(mBarMargin, mSafeAreaHeight, mGraphWidth - mBarMarginEnd, mGraphHeight.toFloat())
        val safeHeight = safeArea.height()
        var start = safeArea.left
        var barTop = 0f
        var rightAnimGoal = 0f
        // get max data
        val maxGroup = listBarGroups.maxBy { it.mListOfBarPoints[0].sumBy { it.mValue } }
        for ((index, group) in listBarGroups.withIndex()) {
            val listBarPoints = group.mListOfBarPoints[0]
            val goal = group.mGoal.toFloat()
            var nextOffSet = 0f
            val space = start + mBarWidth
            for (barPoint in listBarPoints) {
                nextOffSet += barPoint.mValue
                // Example: a stack of 300 with safeHeight 200 and mMaxValue 600 gives 100 px. Any
                // nonzero height is raised to at least mBarRadius so the rounded corners fit.
                var heightPercent = nextOffSet * safeHeight / mMaxValue
                heightPercent = if (heightPercent == 0f) heightPercent else Math.max(heightPercent, mBarRadius)
                barTop = mGraphHeight - heightPercent
            }

            // create goal left position
            mGoalIconShow = true
            // This is the y of the goal, not an x. A goal equal to mMaxValue lands safeHeight
            // above the graph bottom.
            val leftGoal = mGraphHeight - goal * safeHeight / mMaxValue
            // The goal segment ends midway into the gap after the bar and is clamped to half a
            // margin beyond the safe area's right edge.
            var rightGoal = space + mBarSpace * 0.5f
            if (rightGoal > safeArea.right) {
                rightGoal = safeArea.right + mBarMargin * 0.5f
            }
            // The first day starts the path at x = 0. Each later day draws a vertical step at the
            // previous segment's end and then its own horizontal run, which gives a staircase
            // where goals differ.
            if (index == 0) {
                mGoalLinePath.moveTo(0f, leftGoal) // begin
                mGoalLinePath.lineTo(rightGoal, leftGoal) // horizontal line
            } else {
                // draw to new position
                mGoalLinePath.lineTo(rightAnimGoal, leftGoal)
                mGoalLinePath.lineTo(rightGoal, leftGoal)
                // Each later day overwrites this point, so the icon ends up at the right end of
                // the last day's segment.
                mGoalIconPoint.set(rightGoal, leftGoal - mGoalIconSize * 0.5f)
            }

            // The last day's line is extended to the full graph width, and that point is kept for
            // the goal text.
            if (index == listBarGroups.size - 1) {
                mGoalLinePath.lineTo(mGraphWidth.toFloat(), leftGoal)
                mGoalLegendPosition = PointF(mGraphWidth.toFloat(), leftGoal)
            }

            // assign anim goal
            rightAnimGoal = rightGoal

            // Three star points are placed around the tallest day, but only when its stacked sum
            // reaches its own goal.
            if (maxGroup == group) {
                val maxValue = group.mListOfBarPoints[0].sumBy { it.mValue }
                if (maxValue >= group.mGoal) {
                    val heightRect = mGraphHeight
                    mStarIconPoint.add(PointF(start - mStarIconSize, barTop - 1.25f * mStarIconSize))
                    mStarIconPoint.add(PointF(space + mStarIconSize * 0.5f, barTop + (heightRect - barTop) * 0.5f - mStarIconSize * 2f))
                    mStarIconPoint.add(PointF(start - mStarIconSize, barTop + (heightRect - barTop) * 0.5f))
                }
            }
            // Moves to the next slot: one bar width plus one bar space.
            start = space + mBarSpace
        }
    }

    override fun drawLegendLine(canvas: Canvas) {
    }

    /**
     * For each legend point from computeGraphLegend it draws a full-width line and right-aligns
     * the formatted value just below it.
     */
    override fun drawLegendValues(canvas: Canvas) {
        val right = canvas.width

        for (legend in mGraphLegendPoint) {
            val goalBounds = Rect()
            val formattedGoal: String = formatValue(legend.first)
            mLegendPaint.getTextBounds(formattedGoal, 0, formattedGoal.length, goalBounds)
            val localY = legend.second.y
            canvas.drawLine(0f, localY, right.toFloat(), localY, mLegendLinePaint)
            canvas.drawText(
                    formattedGoal,
                    right - mGraphLegendMargin - goalBounds.width(),
                    localY + mGraphLegendMargin + goalBounds.height(),
                    mLegendPaint
            )
        }
    }

    /**
     * The bar count is set after the base setup, fixing the chart to seven bars.
     */
    override fun initViews() {
        super.initViews()
        // one bar per day of the week
        mNumberBar = 7
    }

    /**
     * computeGraphLegend must come first so drawLegendValues sees current points. layoutBars
     * refreshes the goal path and icon points before anything reads them.
     */
    override fun drawGraph(canvas: Canvas) {
        computeGraphLegend()
        layoutBars()
        drawLegendValues(canvas)
        drawBars(canvas)
    }

    /**
     * Zero-value points are skipped. A point gets its state colour only if the day's goal is
     * positive and that single point's value reaches it, so goal 8000 with value 9000 in HIGHEST
     * gives mHighestColor. A goal of 0 always gives the inactive colour.
     */
    override fun drawBars(canvas: Canvas) {
        for (barGroup in mChartModel.mData) {
            val group = barGroup.mListOfBarPoints[0]
            val sortedListBarPoints = group.sortedWith(StateComparator())
            for (barPoint in sortedListBarPoints) {
                if (barPoint.mValue == 0) {
                    continue
                }
                mGraphPaint.color = if (barGroup.mGoal > 0 && barPoint.mValue >= barGroup.mGoal) {
                    when (barPoint.mState) {
                        State.DEFAULT -> mDefaultColor
                        State.LOWEST -> mLowestColor
                        State.HIGHEST -> mHighestColor
                    }
                } else {
                    mInActiveColor
                }
                canvas.drawRoundRect(barPoint.mBound, mBarRadius, mBarRadius, mGraphPaint)
            }
        }
    }

    /**
     * For active days, the legend icon bitmap is centred under the first ordered point's bound,
     * offset by mTextMargin, and recycled after drawing. The overlays are drawn after the icons.
     */
    override fun drawBackground(canvas: Canvas) {
        super.drawBackground(canvas)
        for (i in mChartModel.mData) {
            val listBarPoints = i.mListOfBarPoints[0].sortedWith(StateOrderComparator())
            // Days with no points are skipped so that index 0 exists below.
            if (listBarPoints.isEmpty()) {
                continue
            }
            if (i.mIsActive) {
                val bitmap = createBitmapByRes(mLegendIconRes, -1)
                bitmap?.run {
                    val firstBarPointRect = listBarPoints[0].mBound
                    canvas.drawBitmap(
                            this,
                            firstBarPointRect.left + (firstBarPointRect.width() - width) * 0.5f,
                            firstBarPointRect.bottom + mTextMargin,
                            Paint(Paint.ANTI_ALIAS_FLAG)
                    )
                    recycle()
                }
            }
        }
        drawOverlays(canvas)
    }

    /**
     * Values of 1000 and above are divided by 1000, formatted with one decimal digit and given the
     * k_unit string, so 12500 passes 12.5. Smaller values, including negatives, are printed as
     * plain integers.
     */
    open fun formatValue(value: Int): String {
        var text: String
        text = if (value >= 1000) {
            "${NumberFormatUtils.formatNumber(value / 1000f, 1)}${LanguageHelper.getString(context, R.string.k_unit)}"
        } else {
            value.toString()
        }
        return text
    }

    companion object
}
