/*
 * Checks WeeklyGoalBarChart's bar layout: the chart's sizes and goal are set directly, two bars
 * are added, layoutBars runs, and each bar's bounds, colour and texts are compared with values
 * worked out by hand.
 */
package com.evlaria.chart.lib;

import static org.junit.Assert.assertEquals;

import android.graphics.RectF;

import com.solrerio.blesdk.obfuscated.BarModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class WeeklyGoalBarChartTest {

    @Test
    public void laysOutBarsFromTheirValuesAgainstTheGoal() {
        WeeklyGoalBarChart chart = new WeeklyGoalBarChart(RuntimeEnvironment.getApplication(), null);
        Calendar month = new GregorianCalendar(2026, Calendar.JANUARY, 3);
        chart.setThisMonthCalendar(month);
        chart.setGoalValue(4);
        // The sizes go straight into the fields rather than being measured, so the expected pixels
        // below depend only on these numbers.
        chart.weeksInMonth = 4;
        chart.chartWidth = 500;
        chart.chartHeight = 300;
        chart.goalLineTextHeight = 20;
        chart.barSplitterSize = 4;
        chart.barWidth = 20;
        chart.getBarModels().add(new BarModel(3, month.getTimeInMillis(), 1));
        chart.getBarModels().add(new BarModel(5, month.getTimeInMillis(), 2));

        chart.layoutBars(chart.getBarModels());

        // Tallest value 5: one unit is (300 - 20 - 5 * 4 - 30) / 5 = 46 px.
        BarModel below = chart.getBarModels().get(0);
        BarModel above = chart.getBarModels().get(1);
        // Value 3 with a unit of 46 and (3 - 1) splitters of 4 gives a top of 300 - 138 - 8 = 154,
        // on a bar 20 wide around x = 100.
        assertEquals(new RectF(90, 300 - 3 * 46 - 2 * 4, 110, 300), below.getBounds());
        assertEquals(new RectF(190, 300 - 5 * 46 - 4 * 4, 210, 300), above.getBounds());
        // 3 is below the goal of 4, so its bar is unmet, while 5 is above it.
        assertEquals(chart.unmetGoalColor, below.getColor());
        assertEquals(chart.metGoalColor, above.getColor());
        assertEquals("1/03", below.getDateText());
        assertEquals("WK2", above.getWeekText());
    }
}
