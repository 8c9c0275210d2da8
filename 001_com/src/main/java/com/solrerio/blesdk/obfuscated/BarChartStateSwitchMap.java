/*
 * Gives each BarChart.State a case number by ordinal: LOWEST is 1, DEFAULT is 2 and HIGHEST is 3,
 * and any other ordinal keeps the array default 0.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.ui.view.chart.base.BarChart;

public final class BarChartStateSwitchMap {
    public static final int[] $EnumSwitchMapping$0 = new int[BarChart.State.values().length];

    static {
        $EnumSwitchMapping$0[BarChart.State.LOWEST.ordinal()] = 1;
        $EnumSwitchMapping$0[BarChart.State.DEFAULT.ordinal()] = 2;
        $EnumSwitchMapping$0[BarChart.State.HIGHEST.ordinal()] = 3;
    }
}
