/*
 * Table indexed by WLHeartRateChart.STATE ordinal that maps RESTING to 1 and PEAK to 2 for switch
 * statements; any other constant reads 0.
 */
package com.solrerio.blesdk.obfuscated;

public final class HeartRateStateSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[com.portfolio.platform.view.chart.WLHeartRateChart.STATE.values().length];
        $EnumSwitchMapping$0 = iArr;
        iArr[com.portfolio.platform.view.chart.WLHeartRateChart.STATE.RESTING.ordinal()] = 1;
        iArr[com.portfolio.platform.view.chart.WLHeartRateChart.STATE.PEAK.ordinal()] = 2;
    }
}
