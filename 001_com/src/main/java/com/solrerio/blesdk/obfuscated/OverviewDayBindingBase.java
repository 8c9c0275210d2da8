/*
 * Holds the twenty-two views of an overview day screen for data binding. These are four
 * ConstraintLayout fields, a CoordinatorLayout, an OverviewDayGoalChart, eight FlexibleTextView
 * fields, a TextView, three ImageView fields, two divider views, a ProgressBar and a
 * RecyclerViewEmptySupport list. Each field is final and set once by the constructor from views a
 * subclass has found; the class does no other work.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.ui.view.chart.overview.OverviewDayGoalChart;
import com.portfolio.platform.uirenew.customview.RecyclerViewEmptySupport;
import com.portfolio.platform.view.FlexibleTextView;

public abstract class OverviewDayBindingBase extends ViewDataBinding {

    public final ConstraintLayout bodyLayout;

    public final ConstraintLayout contentLayout;

    public final CoordinatorLayout coordinatorLayout;

    public final FlexibleTextView dateText;

    public final OverviewDayGoalChart dayGoalChart;

    public final View dividerBottom;

    public final View dividerTop;

    public final FlexibleTextView emptyText;

    public final ConstraintLayout footerLayout;

    public final FlexibleTextView goalText;

    public final ConstraintLayout headerLayout;

    public final FlexibleTextView headerText;

    public final ImageView iconEnd;

    public final ImageView iconLeft;

    public final ImageView iconStart;

    public final FlexibleTextView labelText;

    /**
     * This is a plain TextView, while every other text field here is a FlexibleTextView.
     */
    public final TextView messageText;

    public final ProgressBar progressBar;

    public final RecyclerViewEmptySupport recyclerView;

    public final FlexibleTextView statusText;

    public final FlexibleTextView unitText;

    public final FlexibleTextView valueText;

    /**
     * The parameter order is unrelated to the field order. It runs: header text; the four
     * ConstraintLayout arguments as header, body, footer and content; coordinator and chart; six
     * texts from value to status; three icons; top divider, progress bar, list, empty text and
     * message text; bottom divider last. Many parameters share a type (eight FlexibleTextView,
     * four ConstraintLayout, three ImageView), so a subclass that swaps two of them still compiles
     * but fills the wrong field.
     */
    protected OverviewDayBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount, FlexibleTextView headerText2, ConstraintLayout headerLayout2, ConstraintLayout bodyLayout2, ConstraintLayout footerLayout2, ConstraintLayout contentLayout2, CoordinatorLayout coordinatorLayout2, OverviewDayGoalChart dayGoalChart2, FlexibleTextView valueText2, FlexibleTextView goalText2, FlexibleTextView dateText2, FlexibleTextView unitText2, FlexibleTextView labelText2, FlexibleTextView statusText2, ImageView iconLeft2, ImageView iconStart2, ImageView iconEnd2, View dividerTop2, ProgressBar progressBar2, RecyclerViewEmptySupport recyclerView2, FlexibleTextView emptyText2, TextView messageText2, View dividerBottom2) {
        super(bindingComponent, root, localFieldCount);
        this.headerText = headerText2;
        this.headerLayout = headerLayout2;
        this.bodyLayout = bodyLayout2;
        this.footerLayout = footerLayout2;
        this.contentLayout = contentLayout2;
        this.coordinatorLayout = coordinatorLayout2;
        this.dayGoalChart = dayGoalChart2;
        this.valueText = valueText2;
        this.goalText = goalText2;
        this.dateText = dateText2;
        this.unitText = unitText2;
        this.labelText = labelText2;
        this.statusText = statusText2;
        this.iconLeft = iconLeft2;
        this.iconStart = iconStart2;
        this.iconEnd = iconEnd2;
        this.dividerTop = dividerTop2;
        this.progressBar = progressBar2;
        this.recyclerView = recyclerView2;
        this.emptyText = emptyText2;
        this.messageText = messageText2;
        this.dividerBottom = dividerBottom2;
    }
}
