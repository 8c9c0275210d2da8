/*
 * Holds the views of a week chart layout for data binding: a content ConstraintLayout, an
 * OverviewWeekChart and four FlexibleTextView fields, each final and set once in the constructor.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.ui.view.chart.overview.OverviewWeekChart;
import com.portfolio.platform.view.FlexibleTextView;

public abstract class WeekChartBindingBase extends ViewDataBinding {

    public final ConstraintLayout contentLayout;

    public final FlexibleTextView firstText;

    public final FlexibleTextView fourthText;

    public final FlexibleTextView secondText;

    public final FlexibleTextView thirdText;

    public final OverviewWeekChart weekChart;

    /**
     * Here the chart is the last argument, after the content layout and the four texts, while in
     * the day chart binding it comes second.
     */
    protected WeekChartBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount, ConstraintLayout contentLayout2, FlexibleTextView firstText2, FlexibleTextView secondText2, FlexibleTextView thirdText2, FlexibleTextView fourthText2, OverviewWeekChart weekChart2) {
        super(bindingComponent, root, localFieldCount);
        this.contentLayout = contentLayout2;
        this.firstText = firstText2;
        this.secondText = secondText2;
        this.thirdText = thirdText2;
        this.fourthText = fourthText2;
        this.weekChart = weekChart2;
    }
}
