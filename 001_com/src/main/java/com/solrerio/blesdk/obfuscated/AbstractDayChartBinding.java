package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.ui.view.chart.overview.OverviewDayChart;
import com.portfolio.platform.view.FlexibleTextView;

/**
 * Holds a day chart, its title and two included workout-calorie bindings inside a LinearLayout.
 */
public abstract class AbstractDayChartBinding extends ViewDataBinding {

    public final OverviewDayChart overviewDayChart;

    public final FlexibleTextView titleText;

    public final TextImageBinding workoutCaloriesStart;

    public final TextImageBinding workoutCaloriesEnd;

    public final LinearLayout contentLinearLayout;

    /**
     * Both TextImageBinding arguments share a type, so start and end depend only on
     * argument order.
     */
    protected AbstractDayChartBinding(DataBindingComponent bindingComponent, View view, int i,
                                      OverviewDayChart overviewDayChart, FlexibleTextView titleText,
                                      TextImageBinding workoutCaloriesStart, TextImageBinding workoutCaloriesEnd,
                                      LinearLayout contentLinearLayout) {
        super(bindingComponent, view, i);
        this.overviewDayChart = overviewDayChart;
        this.titleText = titleText;

        this.workoutCaloriesStart = workoutCaloriesStart;
        // Each included binding is passed to e() right after assignment. The subclass passes the
        // same two to d() in executeBindings().
        setContainedBinding(this.workoutCaloriesStart);

        this.workoutCaloriesEnd = workoutCaloriesEnd;
        setContainedBinding(this.workoutCaloriesEnd);

        this.contentLinearLayout = contentLinearLayout;
    }
}
