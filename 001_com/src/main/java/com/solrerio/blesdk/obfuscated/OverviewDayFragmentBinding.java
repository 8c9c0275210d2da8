/*
 * Abstract binding for a day-overview screen holding twenty-two views: an app bar, three
 * ConstraintLayouts, a day chart, eight FlexibleTextViews, three ImageViews, two plain Views, a
 * legend LinearLayout, a ProgressBar, a RecyclerView and a TextView. The subclass finds these
 * views and passes them through the single protected constructor, which stores each in a public
 * final field.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.portfolio.platform.ui.view.chart.overview.OverviewDayChart;
import com.portfolio.platform.view.FlexibleTextView;

public abstract class OverviewDayFragmentBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final ImageView chevronIcon;
    public final OverviewDayChart dayChart;
    public final LinearLayout chartLegend;
    public final ConstraintLayout bottomLayout;
    public final FlexibleTextView caloriesText;
    public final ImageView leftArrow;
    public final ConstraintLayout middleLayout;
    public final FlexibleTextView activeTimeText;
    public final View dividerView;
    public final FlexibleTextView averageText;
    public final ProgressBar progressBar;
    public final ConstraintLayout topLayout;
    public final FlexibleTextView sleepText;
    public final ImageView rightArrow;
    public final FlexibleTextView heartRateText;
    public final FlexibleTextView goalText;
    public final FlexibleTextView stepsText;
    public final View separatorView;
    public final RecyclerView recyclerView;
    public final FlexibleTextView totalText;
    public final TextView titleText;

    /**
     * The 22 views after fieldCount are grouped by type rather than in field-declaration order,
     * and the assignments pair them by position. If two FlexibleTextViews are swapped at the call
     * site, the code still compiles and each view silently lands in the wrong field.
     */
    protected OverviewDayFragmentBinding(DataBindingComponent bindingComponent, View view, int fieldCount, AppBarLayout appBarLayout, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, OverviewDayChart overviewDayChart, FlexibleTextView flexibleTextView, FlexibleTextView flexibleTextView2, FlexibleTextView flexibleTextView3, FlexibleTextView flexibleTextView4, FlexibleTextView flexibleTextView5, FlexibleTextView flexibleTextView6, FlexibleTextView flexibleTextView7, FlexibleTextView flexibleTextView8, ImageView imageView, ImageView imageView2, ImageView imageView3, View view2, LinearLayout linearLayout, ProgressBar progressBar2, RecyclerView recyclerView2, TextView textView, View view3) {
        super(bindingComponent, view, fieldCount);
        this.appBar = appBarLayout;
        this.topLayout = constraintLayout;
        this.middleLayout = constraintLayout2;
        this.bottomLayout = constraintLayout3;
        this.dayChart = overviewDayChart;
        // The eight FlexibleTextViews are taken in parameter order as total, average, goal, steps,
        // calories, active time, heart rate and sleep.
        this.totalText = flexibleTextView;
        this.averageText = flexibleTextView2;
        this.goalText = flexibleTextView3;
        this.stepsText = flexibleTextView4;
        this.caloriesText = flexibleTextView5;
        this.activeTimeText = flexibleTextView6;
        this.heartRateText = flexibleTextView7;
        this.sleepText = flexibleTextView8;
        this.chevronIcon = imageView;
        this.leftArrow = imageView2;
        this.rightArrow = imageView3;
        // view2 and view3 are both plain Views, so the compiler cannot catch a swap; view2 becomes
        // dividerView and view3 becomes separatorView.
        this.dividerView = view2;
        this.chartLegend = linearLayout;
        this.progressBar = progressBar2;
        this.recyclerView = recyclerView2;
        this.titleText = textView;
        this.separatorView = view3;
    }
}
