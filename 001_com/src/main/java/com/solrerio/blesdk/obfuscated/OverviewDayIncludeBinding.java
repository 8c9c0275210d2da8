/*
 * Abstract binding for a day-overview layout that holds a chart, a summary text, a legend and two
 * nested ActivityWorkoutDayBinding instances. The constructor stores all of them and registers
 * both nested bindings as contained in this one.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.ui.view.chart.overview.OverviewDayChart;
import com.portfolio.platform.view.FlexibleTextView;

public abstract class OverviewDayIncludeBinding extends ViewDataBinding {
    public final ActivityWorkoutDayBinding firstWorkoutItem;
    public final ActivityWorkoutDayBinding secondWorkoutItem;
    public final LinearLayout chartLegend;
    public final FlexibleTextView summaryText;
    public final OverviewDayChart dayChart;

    protected OverviewDayIncludeBinding(DataBindingComponent bindingComponent, View view, int fieldCount, OverviewDayChart overviewDayChart, FlexibleTextView flexibleTextView, ActivityWorkoutDayBinding activityWorkoutDayBinding, ActivityWorkoutDayBinding activityWorkoutDayBinding2, LinearLayout linearLayout) {
        super(bindingComponent, view, fieldCount);
        this.dayChart = overviewDayChart;
        this.summaryText = flexibleTextView;
        this.firstWorkoutItem = activityWorkoutDayBinding;
        // setContainedBinding receives the field, so it runs after the assignment; it is called
        // once for each of the two nested bindings, linking each to this binding as its container.
        setContainedBinding(this.firstWorkoutItem);
        this.secondWorkoutItem = activityWorkoutDayBinding2;
        setContainedBinding(this.secondWorkoutItem);
        this.chartLegend = linearLayout;
    }
}
