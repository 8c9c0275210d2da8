/*
 * Holds five tables, each indexed by BarChart.State ordinal, and each maps LOWEST, DEFAULT and
 * HIGHEST to 1, 2 and 3. All of them are filled in the static block, so every table is complete
 * before any field can be read.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.ui.view.chart.base.BarChart;

public final class BarChartStateSwitchMaps {
    /**
     * Only this table is allocated in its declaration. The other four are final and are allocated
     * in the static block before their entries are written, so that block must assign each of them
     * exactly once.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[BarChart.State.values().length];
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;
    public static final int[] $EnumSwitchMapping$3;
    public static final int[] $SwitchMap$com$portfolio$platform$ui$view$chart$base$BarChart$State;

    static {
        $EnumSwitchMapping$0[BarChart.State.LOWEST.ordinal()] = 1;
        $EnumSwitchMapping$0[BarChart.State.DEFAULT.ordinal()] = 2;
        $EnumSwitchMapping$0[BarChart.State.HIGHEST.ordinal()] = 3;
        $EnumSwitchMapping$1 = new int[BarChart.State.values().length];
        $EnumSwitchMapping$1[BarChart.State.LOWEST.ordinal()] = 1;
        $EnumSwitchMapping$1[BarChart.State.DEFAULT.ordinal()] = 2;
        $EnumSwitchMapping$1[BarChart.State.HIGHEST.ordinal()] = 3;
        $EnumSwitchMapping$2 = new int[BarChart.State.values().length];
        $EnumSwitchMapping$2[BarChart.State.LOWEST.ordinal()] = 1;
        $EnumSwitchMapping$2[BarChart.State.DEFAULT.ordinal()] = 2;
        $EnumSwitchMapping$2[BarChart.State.HIGHEST.ordinal()] = 3;
        $EnumSwitchMapping$3 = new int[BarChart.State.values().length];
        $EnumSwitchMapping$3[BarChart.State.LOWEST.ordinal()] = 1;
        $EnumSwitchMapping$3[BarChart.State.DEFAULT.ordinal()] = 2;
        $EnumSwitchMapping$3[BarChart.State.HIGHEST.ordinal()] = 3;
        // Ordinals not assigned below stay 0, as in the other tables.
        $SwitchMap$com$portfolio$platform$ui$view$chart$base$BarChart$State = new int[BarChart.State.values().length];
        $SwitchMap$com$portfolio$platform$ui$view$chart$base$BarChart$State[BarChart.State.LOWEST.ordinal()] = 1;
        $SwitchMap$com$portfolio$platform$ui$view$chart$base$BarChart$State[BarChart.State.DEFAULT.ordinal()] = 2;
        $SwitchMap$com$portfolio$platform$ui$view$chart$base$BarChart$State[BarChart.State.HIGHEST.ordinal()] = 3;
    }
}
