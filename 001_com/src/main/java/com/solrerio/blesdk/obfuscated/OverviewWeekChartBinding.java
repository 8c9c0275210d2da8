/*
 * Abstract binding whose only exposed view is an OverviewWeekChart; the subclass constructor finds
 * that chart in the inflated layout and passes it here to be stored in weekChart.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.ui.view.chart.overview.OverviewWeekChart;

public abstract class OverviewWeekChartBinding extends ViewDataBinding {

    public final OverviewWeekChart weekChart;

    protected OverviewWeekChartBinding(DataBindingComponent bindingComponent, View view, int fieldCount, OverviewWeekChart overviewWeekChart) {
        super(bindingComponent, view, fieldCount);
        this.weekChart = overviewWeekChart;
    }
}
