/*
 * Exposes the single week sleep chart view of a layout as a public final field, set once when a
 * subclass calls the protected constructor with the mapped view.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.view.View;

public abstract class AbstractSleepWeekChartBinding extends androidx.databinding.ViewDataBinding {


    // views
    public final com.portfolio.platform.ui.view.chart.overview.OverviewSleepWeekChart sleepWeekChart;

    protected AbstractSleepWeekChartBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , com.portfolio.platform.ui.view.chart.overview.OverviewSleepWeekChart sleepWeekChart
    ) {
        super(bindingComponent, root, localFieldCount);
        this.sleepWeekChart = sleepWeekChart;
    }

}
