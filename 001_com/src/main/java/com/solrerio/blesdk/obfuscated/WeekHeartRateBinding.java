/*
 * Holds the weekly heart rate chart of a layout as a single typed field, supplied by the subclass
 * constructor.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.view.chart.WeekHeartRateChart;

/**
 * A subclass inflates the layout and passes the chart in, together with the int forwarded to
 * ViewDataBinding.
 */
public abstract class WeekHeartRateBinding extends ViewDataBinding {
    public final WeekHeartRateChart weekChart;

    protected WeekHeartRateBinding(DataBindingComponent dataBindingComponent, View view, int i, WeekHeartRateChart weekChart) {
        super(dataBindingComponent, view, i);
        this.weekChart = weekChart;
    }
}
