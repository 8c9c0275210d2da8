/*
 * Abstract data-binding base that exposes one OverviewWeekChart reference. The constructor
 * forwards the component, the root and the local field count to ViewDataBinding, and
 * WeekChartBinding supplies the chart and the rebind logic.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.ui.view.chart.overview.OverviewWeekChart;

public abstract class AbstractWeekChartBinding extends ViewDataBinding {

    public final OverviewWeekChart weekChart;

    protected AbstractWeekChartBinding(DataBindingComponent bindingComponent, View view, int i,
                                       OverviewWeekChart weekChart) {
        super(bindingComponent, view, i);
        this.weekChart = weekChart;
    }
}
