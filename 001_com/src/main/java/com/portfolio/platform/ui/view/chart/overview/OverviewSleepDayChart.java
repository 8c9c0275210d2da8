/*
 * Lays out and draws one day of sleep as a horizontal strip of bars on top of the BarChart base
 * view. computeGraphLegend places every bar of the first data group. Sessions sit side by side,
 * each as wide as its length in minutes, with a 10-minute gap before every session after the
 * first, and each bar's height follows its state. drawBars then paints a thin baseline and the
 * bars. layoutBars adds a goal line for total-sleep goals over the bar that holds the goal
 * position, and addTimeLabels puts start and end times under the sessions. layoutBars and drawBars
 * both read the bounds that computeGraphLegend stores in each BarPoint.
 */
package com.portfolio.platform.ui.view.chart.overview;

import com.portfolio.platform.R;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.solrerio.blesdk.obfuscated.CanvasShapes;
import com.solrerio.blesdk.obfuscated.DateHelper;
import com.solrerio.blesdk.obfuscated.DayOfWeekFormatter;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.log.ILocalFLogger;
import com.portfolio.platform.enums.GoalType;
import com.portfolio.platform.ui.view.chart.base.BarChart;

import java.util.ArrayList;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;

public final class OverviewSleepDayChart extends BarChart
{


    public static final Companion Companion = new Companion(null);
    /**
     * Offset in seconds for formatting labels in a fixed zone. The value -1 means unset, and
     * addTimeLabels then uses DateHelper.formatTimeShort instead.
     */
    private int mTimeZoneOffsetInSecond = -1;

    /**
     * Height ratios of the bars in the chart, per bar state.
     */
    private float defaultBarRatio;
    private float highestBarRatio;
    private float lowestBarRatio;

    public OverviewSleepDayChart(Context context)
    {
        this(context, null);
    }

    public OverviewSleepDayChart(Context context, AttributeSet attributeSet)
    {
        this(context, attributeSet, 0);
    }

    public OverviewSleepDayChart(Context context, AttributeSet attributeSet, int defStyleAttr)
    {
        this(context, attributeSet, defStyleAttr, 0);
    }

    /**
     * Reads the three bar ratios, falling back to 0.1, 0.33 and 0.6 only when an attribute is
     * missing. With a null AttributeSet or context all three stay 0, which gives every bar zero
     * height in computeGraphLegend.
     */
    public OverviewSleepDayChart(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes)
    {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        if (attributeSet != null && context != null)
        {
            Resources.Theme theme = context.getTheme();
            if (theme != null)
            {
                TypedArray typedArray = theme.obtainStyledAttributes(attributeSet, R.styleable.OverviewSleepDayChart, 0, 0);
                if (typedArray != null)
                {
                    try
                    {
                        // Indexes are positions in R.styleable.OverviewSleepDayChart: 0 is the
                        // lowest ratio, 2 the default ratio and 1 the highest ratio.
                        this.lowestBarRatio = typedArray.getFloat(0, (float)0.1);
                        this.defaultBarRatio = typedArray.getFloat(2, (float)0.33);
                        this.highestBarRatio = typedArray.getFloat(1, (float)0.6);
                        return;
                    }
                    catch (Exception exception)
                    {
                        ILocalFLogger iLocalFLogger = FLogger.INSTANCE.getLocal();
                        String tag = this.getTAG();
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("constructor - e=");
                        stringBuilder.append(exception);
                        iLocalFLogger.d(tag, stringBuilder.toString());
                        return;
                    }
                    finally
                    {
                        // The returns in both the try and the catch still run this block, so the
                        // array is recycled on every path.
                        typedArray.recycle();
                    }
                }
            }
        }
    }

    /**
     * Passing -1 switches back to device-default formatting. The offset only affects labels built
     * the next time addTimeLabels runs.
     */
    public final void setTimeZoneOffsetInSecond(int n)
    {
        this.mTimeZoneOffsetInSecond = n;
    }

    /**
     * Draws nothing, so the only horizontal line in this chart is the baseline that drawBars
     * paints first.
     */
    @Override
    public void drawLegendLine(Canvas canvas)
    {
        Intrinsics.checkParameterIsNotNull(canvas, "canvas");
    }

    @Override
    public void drawBars(Canvas canvas)
    {
        Intrinsics.checkParameterIsNotNull(canvas, "canvas");
        // Baseline 2 px tall whose top is where LOWEST bars begin and DEFAULT and HIGHEST bars
        // end. Example: height 200 and ratio 0.1 give y from 180 to 182.
        RectF rectF = new RectF(0.0f, this.getMGraphHeight() - this.getMGraphHeight() * this.lowestBarRatio, this.getMGraphWidth(), this.getMGraphHeight() - this.getMGraphHeight() * this.lowestBarRatio + 2.0f);
        canvas.drawRect(rectF, this.getMLegendLinePaint());
        for (BarGroup barGroup : this.getMChartModel().getMData()) {
            for (ArrayList<BarPoint> session : barGroup.getMListOfBarPoints()) {
                for (BarPoint barPoint : session) {
                    switch (barPoint.getMState()) {
                        case LOWEST: {
                            // lowest bars hang below the baseline, so their bottom corners are rounded
                            this.getMGraphPaint().setColor(this.getMLowestColor());
                            CanvasShapes.drawRoundRect(canvas, barPoint.getMBound().left, barPoint.getMBound().top, barPoint.getMBound().right, barPoint.getMBound().bottom, this.getMBarRadius(), this.getMBarRadius(), false, false, true, true, this.getMGraphPaint());
                            continue;
                        }
                        // Bars above the baseline round their top corners instead.
                        case DEFAULT: {
                            this.getMGraphPaint().setColor(this.getMDefaultColor());
                            CanvasShapes.drawRoundRect(canvas, barPoint.getMBound().left, barPoint.getMBound().top, barPoint.getMBound().right, barPoint.getMBound().bottom, this.getMBarRadius(), this.getMBarRadius(), true, true, false, false, this.getMGraphPaint());
                            continue;
                        }
                        case HIGHEST: {
                            this.getMGraphPaint().setColor(this.getMHighestColor());
                            CanvasShapes.drawRoundRect(canvas, barPoint.getMBound().left, barPoint.getMBound().top, barPoint.getMBound().right, barPoint.getMBound().bottom, this.getMBarRadius(), this.getMBarRadius(), true, true, false, false, this.getMGraphPaint());
                            continue;
                        }
                        default: {
                            continue;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void layoutBars()
    {
        // Runs only for GoalType.TOTAL_SLEEP with at least one group. Otherwise the goal path
        // stays empty, as computeGraphLegend left it.
        if (!(this.getMGoalType() != GoalType.TOTAL_SLEEP || this.getMChartModel().getMData().size() == 0)) {
            RectF rectF = new RectF(this.getMBarMargin(), this.getMSafeAreaHeight(), this.getMGraphWidth() - this.getMBarMargin(), this.getMGraphHeight());
            ArrayList<BarGroup> arrayList = this.getMChartModel().getMData();
            // goal is in the same minute units as mTotal. It gets the same 10 per gap that total
            // gets, so both are measured on a width that includes every gap.
            int goal = this.getMChartModel().getMGoal();
            ArrayList<ArrayList<BarPoint>> sessions = arrayList.get(0).getMListOfBarPoints();
            int total = 0;
            for (ArrayList<BarPoint> session : sessions) {
                total += session.get(0).getMTotal();
                if (sessions.indexOf(session) == 0) continue;
                // every session after the first is preceded by a gap of 10 units
                total += 10;
                goal += 10;
            }
            // Goal x as a share of the graph width, from its left edge. Example: sessions of 200
            // and 100 with goal 240 and width 620 give total 310 and goal 250, so x = left + 250 ×
            // 620 / 310 = left + 500. If total is 0 the result is infinite or NaN, no bar matches, and no
            // line is added.
            float goalX = rectF.left + (float)goal * (rectF.right - rectF.left) / (float)total;
            for (ArrayList<BarPoint> session : sessions) {
                // Sessions that end left of goalX are skipped. If goalX falls inside a gap, no bar
                // contains it, the loops finish and no line is added.
                if (goalX > session.get(session.size() - 1).getMBound().right) continue;
                for (BarPoint barPoint : session) {
                    if (!(goalX >= barPoint.getMBound().left) || !(goalX <= barPoint.getMBound().right)) continue;
                    // The vertical line runs from 10 px above the safe area down to the top of the
                    // bar under the goal.
                    this.getMGoalLinePath().moveTo(goalX, this.getMSafeAreaHeight() - 10.0f);
                    this.getMGoalLinePath().lineTo(goalX, barPoint.getMBound().top);
                    // The icon is centred horizontally on goalX, 20 px above the middle of the
                    // safe area. setMGoalIconShow(false) keeps it hidden.
                    this.getMGoalIconPoint().set(goalX - this.getMGoalIconSize() * 0.5f, this.getMSafeAreaHeight() * 0.5f - 20.0f);
                    this.setMGoalIconShow(false);
                    // Only the first matching bar is used, so a goal lying on the shared edge of
                    // two bars is drawn once.
                    return;
                }
            }
        }
    }

    /**
     * Adds labels for each session of the first group. left is subtracted from the end label's x,
     * and right is not used.
     */
    @Override
    public void addTimeLabels(float left, float right) {
        if (this.getMChartModel().getMData().size() == 0) {
            return;
        }
        // Every session must hold at least one point, since both its first and its last point are
        // read.
        ArrayList<ArrayList<BarPoint>> sessions = this.getMChartModel().getMData().get(0).getMListOfBarPoints();
        for (ArrayList<BarPoint> arrayList : sessions) {
            Object first = arrayList.get(0);
            Intrinsics.checkExpressionValueIsNotNull(first, "session[0]");
            BarPoint barPoint = (BarPoint)first;
            Object last = arrayList.get(arrayList.size() - 1);
            Intrinsics.checkExpressionValueIsNotNull(last, "session[session.size - 1]");
            BarPoint lastPoint = (BarPoint)last;
            // The first point's mValue is a time in seconds and the last point's mTotal is a
            // length in minutes. Example: mValue 1000 and mTotal 90 give a start of 1,000,000 ms
            // and an end of 6,400,000 ms.
            long startMillis = (long)barPoint.getMValue() * (long)1000;
            long endMillis = startMillis + (long)lastPoint.getMTotal() * (long)60 * (long)1000;
            Rect rect = new Rect();
            String startTimeString = this.mTimeZoneOffsetInSecond != -1 ? DateHelper.formatTimeInZone(startMillis, this.mTimeZoneOffsetInSecond) : DateHelper.formatTimeShort(startMillis);
            String endTimeString = this.mTimeZoneOffsetInSecond != -1 ? DateHelper.formatTimeInZone(endMillis, this.mTimeZoneOffsetInSecond) : DateHelper.formatTimeShort(endMillis);
            DayOfWeekFormatter dayOfWeekFormatter = DayOfWeekFormatter.INSTANCE;
            Intrinsics.checkExpressionValueIsNotNull(startTimeString, "startTimeString");
            startTimeString = dayOfWeekFormatter.formatTimeLabel(startTimeString);
            dayOfWeekFormatter = DayOfWeekFormatter.INSTANCE;
            Intrinsics.checkExpressionValueIsNotNull(endTimeString, "endTimeString");
            endTimeString = dayOfWeekFormatter.formatTimeLabel(endTimeString);
            // Only the start label is measured, and its bounds also place the end label.
            this.getMLegendPaint().getTextBounds(startTimeString, 0, startTimeString.length(), rect);
            // Every label shares this y: the text margin plus the measured text height.
            float labelY = (float)this.getMTextMargin() + rect.height();
            // both labels fit under the session: show start and end time
            if (lastPoint.getMBound().right - barPoint.getMBound().left > rect.right * 2) {
                this.getMTextPoint().add(new Pair<String, PointF>(startTimeString, new PointF(barPoint.getMBound().left, labelY)));
                // The end label is right-aligned to the session's last bar by subtracting the
                // label width, then moved further left by left.
                this.getMTextPoint().add(new Pair<String, PointF>(endTimeString, new PointF(lastPoint.getMBound().right - left - (float)rect.right, labelY)));
                continue;
            }
            // When the session is too narrow for two labels, the last session keeps only its end
            // time and every other session only its start time. Example: 100 px is not more than 2
            // × 60 = 120.
            if (sessions.indexOf(arrayList) == sessions.size() - 1) {
                this.getMTextPoint().add(new Pair<String, PointF>(endTimeString, new PointF(lastPoint.getMBound().right - left - (float)rect.right, labelY)));
                continue;
            }
            this.getMTextPoint().add(new Pair<String, PointF>(startTimeString, new PointF(barPoint.getMBound().left, labelY)));
        }
    }

    @Override
    public void computeGraphLegend() {
        if (this.getMChartModel().getMData().size() == 0) {
            return;
        }
        // A fresh path, a fresh icon point and a hidden icon on every pass, so layoutBars draws
        // the goal only into state built by this pass.
        this.setMGoalLinePath(new Path());
        this.setMGoalIconPoint(new PointF());
        this.setMGoalIconShow(false);
        RectF rectF = new RectF(this.getMBarMargin(), this.getMSafeAreaHeight(), this.getMGraphWidth() - this.getMBarMargin(), this.getMGraphHeight());
        this.getMGraphHeight();
        // left walks across the strip as bars are placed, and right keeps the right edge of the
        // latest bar.
        float left = rectF.left;
        float right = 0.0f;
        ArrayList<BarGroup> arrayList = this.getMChartModel().getMData();
        ArrayList<ArrayList<BarPoint>> sessions = arrayList.get(0).getMListOfBarPoints();
        int n2 = 0;
        for (ArrayList<BarPoint> arrayList3 : sessions) {
            n2 += arrayList3.get(0).getMTotal();
            if (sessions.indexOf(arrayList3) == 0) continue;
            // every session after the first is preceded by a gap of 10 units
            n2 += 10;
        }
        // Width of one minute. Example: width 600 with sessions of 180 and 110 gives 180 + 110 +
        // 10 = 300 units at 2 px each, so the first session is 360 px, the gap 20 px and the
        // second session 220 px.
        float unitWidth = (rectF.right - rectF.left) / (float)n2;
        for (ArrayList<BarPoint> session : sessions) {
            // Band below the baseline, left empty by DEFAULT and HIGHEST bars and filled by LOWEST
            // ones.
            float bottomGap = this.getMGraphHeight() * this.lowestBarRatio;
            for (int index = 0; index < session.size(); index++) {
                BarPoint barPoint = session.get(index);
                float barRight;
                if (index < session.size() - 1) {
                    // A bar's width is the difference of consecutive mIndex values. The last bar
                    // runs to mTotal, so mIndex is read as an offset in the same units as mTotal.
                    barRight = (float)(session.get(index + 1).getMIndex() - barPoint.getMIndex()) * unitWidth + left;
                } else {
                    // the last bar extends to the end of the session
                    barRight = (float)(barPoint.getMTotal() - barPoint.getMIndex()) * unitWidth + left;
                }
                float top;
                switch (barPoint.getMState()) {
                    case LOWEST: {
                        // Example: height 200 with ratios 0.1, 0.33 and 0.6 gives LOWEST 180–200,
                        // DEFAULT 114–180 and HIGHEST 60–180.
                        top = this.getMGraphHeight() - this.getMGraphHeight() * this.lowestBarRatio;
                        break;
                    }
                    case DEFAULT: {
                        top = this.getMGraphHeight() - this.getMGraphHeight() * this.defaultBarRatio - bottomGap;
                        break;
                    }
                    case HIGHEST: {
                        top = this.getMGraphHeight() - this.getMGraphHeight() * this.highestBarRatio - bottomGap;
                        break;
                    }
                    // Any state outside the three throws, so layout stops instead of leaving a bar
                    // without bounds.
                    default: {
                        throw new NoWhenBranchMatchedException();
                    }
                }
                float bottom;
                switch (barPoint.getMState()) {
                    case LOWEST: {
                        bottom = this.getMGraphHeight();
                        break;
                    }
                    case DEFAULT:
                    case HIGHEST: {
                        bottom = this.getMGraphHeight() - bottomGap;
                        break;
                    }
                    default: {
                        throw new NoWhenBranchMatchedException();
                    }
                }
                barPoint.setMBound(new RectF(left, top, barRight, bottom));
                right = barRight;
                // left moves only between bars of one session. After the last bar, the gap is
                // added below instead.
                if (index < session.size() - 1) {
                    left = barRight;
                }
            }
            // The next session starts 10 units after this one's last bar, matching the 10 units
            // counted into n2. In the example above that is 20 px.
            left = right + 10 * unitWidth;
            right = left;
        }
    }

    /**
     * Holds no members, and the static field above is its single instance.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

}
