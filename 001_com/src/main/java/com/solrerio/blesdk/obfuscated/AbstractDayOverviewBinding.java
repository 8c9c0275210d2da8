/*
 * Abstract data-binding base that holds public final references to the views a concrete subclass
 * finds for a day overview screen: layout containers, a day chart, eight text views, three images,
 * a list and several plain views. The constructor forwards the component, the root and the local
 * field count to ViewDataBinding, then stores each reference once. It binds no values, so the
 * subclass owns finding the views and all rebind logic.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.portfolio.platform.ui.view.chart.overview.OverviewDayChart;
import com.portfolio.platform.view.FlexibleTextView;

public abstract class AbstractDayOverviewBinding extends ViewDataBinding {

    public final AppBarLayout appBarLayout;

    public final ConstraintLayout contentLayout;

    public final ConstraintLayout headerLayout;

    public final ConstraintLayout footerLayout;

    public final CoordinatorLayout coordinatorLayout;

    public final OverviewDayChart overviewDayChart;

    public final FlexibleTextView titleText;

    public final FlexibleTextView subtitleText;

    public final FlexibleTextView summaryText;

    public final FlexibleTextView valueText;

    public final FlexibleTextView unitText;

    public final FlexibleTextView labelText;

    public final FlexibleTextView captionText;

    public final FlexibleTextView footerText;

    public final ImageView imageViewPrimary;

    public final ImageView imageViewStart;

    public final ImageView imageViewEnd;

    public final View dividerView;

    public final LinearLayout contentLinearLayout;

    public final ProgressBar progressBar;

    public final RecyclerView recyclerView;

    public final TextView statusText;

    public final View separatorView;

    /**
     * The three ConstraintLayout arguments are stored by position as contentLayout, headerLayout
     * and footerLayout. Because they share a type, the compiler cannot catch a swapped order, and
     * DayOverviewBinding relies on this order when it passes slots 4, 15 and 1.
     */
    protected AbstractDayOverviewBinding(DataBindingComponent bindingComponent, View view, int i,
                                         AppBarLayout appBarLayout, ConstraintLayout constraintLayout,
                                         ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, CoordinatorLayout coordinatorLayout,
                                         OverviewDayChart overviewDayChart, FlexibleTextView titleText,
                                         FlexibleTextView subtitleText, FlexibleTextView summaryText, FlexibleTextView valueText,
                                         FlexibleTextView unitText, FlexibleTextView labelText, FlexibleTextView captionText,
                                         FlexibleTextView footerText, ImageView imageViewPrimary, ImageView imageViewStart, ImageView imageViewEnd,
                                         View dividerView, LinearLayout contentLinearLayout, ProgressBar progressBar,
                                         RecyclerView recyclerView, TextView statusText, View separatorView) {
        // i goes straight through as the local field count; DayOverviewBinding passes 0.
        super(bindingComponent, view, i);
        this.appBarLayout = appBarLayout;
        this.contentLayout = constraintLayout;
        this.headerLayout = constraintLayout2;
        this.footerLayout = constraintLayout3;
        this.coordinatorLayout = coordinatorLayout;
        // The eight FlexibleTextView arguments follow in a fixed order from titleText to
        // footerText, so a subclass that reorders its casts silently puts a view into the wrong
        // field.
        this.overviewDayChart = overviewDayChart;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.summaryText = summaryText;
        this.valueText = valueText;
        this.unitText = unitText;
        this.labelText = labelText;
        this.captionText = captionText;
        this.footerText = footerText;
        // The three ImageView arguments also bind by position: primary, then start, then end.
        this.imageViewPrimary = imageViewPrimary;
        this.imageViewStart = imageViewStart;
        this.imageViewEnd = imageViewEnd;
        this.dividerView = dividerView;
        this.contentLinearLayout = contentLinearLayout;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.statusText = statusText;
        this.separatorView = separatorView;
    }
}
