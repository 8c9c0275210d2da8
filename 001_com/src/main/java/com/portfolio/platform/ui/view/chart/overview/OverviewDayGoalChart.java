/*
 * Day overview chart variant that draws one rounded bar per bar group, all in the default colour.
 * From the first list in each group's point lists it picks the point with the highest value and
 * fills that point's bound. A group whose first list is empty draws nothing.
 */
package com.portfolio.platform.ui.view.chart.overview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import com.portfolio.platform.ui.view.chart.base.BarChart;

import java.util.Iterator;

public final class OverviewDayGoalChart extends OverviewDayChart {
    /**
     * Each shorter constructor chains to the four-argument form, passing null attributes and zero
     * style values.
     */
    public OverviewDayGoalChart(Context context) {
        this(context, null);
    }

    public OverviewDayGoalChart(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public OverviewDayGoalChart(Context context, AttributeSet attributeSet, int defStyleAttr) {
        this(context, attributeSet, defStyleAttr, 0);
    }

    public OverviewDayGoalChart(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
    }

    @Override
    public void drawBars(Canvas canvas) {
        BarChart.BarPoint barPoint;
        Intrinsics.checkParameterIsNotNull(canvas, "canvas");
        // Set once before the loop, so every bar drawn here shares the default colour.
        getMGraphPaint().setColor(getMDefaultColor());
        for (BarChart.BarGroup bar : getMChartModel().getMData()) {
            // Only the first entry of each group's point list is used, and it is iterated as a
            // collection of points; an empty outer list makes get(0) throw
            // IndexOutOfBoundsException.
            Object barPoints = bar.getMListOfBarPoints().get(0);
            Intrinsics.checkExpressionValueIsNotNull(barPoints, "item.mListOfBarPoints[0]");
            // Points sorted by state; the first point with the highest value wins
            Iterator it = CollectionsKt.sortedWith((Iterable) barPoints, new BarPointComparator()).iterator();
            if (!it.hasNext()) {
                barPoint = null;
            } else {
                BarChart.BarPoint next = (BarChart.BarPoint) it.next();
                if (!it.hasNext()) {
                    barPoint = next;
                } else {
                    // Ties are settled by the state order: if two points both hold the top value,
                    // the one whose state sorts lower is reached first and is the one drawn.
                    int mValue = next.getMValue();
                    do {
                        BarChart.BarPoint next2 = (BarChart.BarPoint) it.next();
                        int mValue2 = next2.getMValue();
                        if (mValue < mValue2) {
                            next = next2;
                            mValue = mValue2;
                        }
                    } while (it.hasNext());
                    barPoint = next;
                }
            }
            BarChart.BarPoint barPoint2 = barPoint;
            if (barPoint2 != null) {
                // Both corner radii come from getMBarRadius.
                canvas.drawRoundRect(barPoint2.getMBound(), getMBarRadius(), getMBarRadius(), getMGraphPaint());
            }
        }
    }
}
