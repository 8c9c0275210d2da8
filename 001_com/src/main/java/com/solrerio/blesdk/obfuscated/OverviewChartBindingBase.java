/*
 * Holds the views of an overview day chart layout for data binding: a content ConstraintLayout, an
 * OverviewDayGoalChart and four FlexibleTextView fields, each final and assigned once in the
 * constructor.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.ui.view.chart.overview.OverviewDayGoalChart;
import com.portfolio.platform.view.FlexibleTextView;

public abstract class OverviewChartBindingBase extends ViewDataBinding {

    public final ConstraintLayout contentLayout;

    public final OverviewDayGoalChart dayGoalChart;

    public final FlexibleTextView firstText;

    public final FlexibleTextView fourthText;

    public final FlexibleTextView secondText;

    public final FlexibleTextView thirdText;

    /**
     * The content layout comes first and the chart second, then the texts in first-to-fourth
     * order; subclasses must pass them in exactly this sequence.
     */
    protected OverviewChartBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount, ConstraintLayout contentLayout2, OverviewDayGoalChart dayGoalChart2, FlexibleTextView firstText2, FlexibleTextView secondText2, FlexibleTextView thirdText2, FlexibleTextView fourthText2) {
        super(bindingComponent, root, localFieldCount);
        this.contentLayout = contentLayout2;
        this.dayGoalChart = dayGoalChart2;
        this.firstText = firstText2;
        this.secondText = secondText2;
        this.thirdText = thirdText2;
        this.fourthText = fourthText2;
    }
}
