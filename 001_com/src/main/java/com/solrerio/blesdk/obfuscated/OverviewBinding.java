/*
 * Holds typed references to the twenty-two views of one inflated overview screen. They are an app
 * bar, three constraint layouts, a day chart, eight FlexibleTextView fields plus one plain
 * TextView, three images, two plain views, a linear layout, a progress bar and a list. A subclass
 * finds these views and passes them to the constructor, which stores each one in a public final
 * field. Because the fields are set only there, a binding keeps the same view objects for its
 * whole life. Callers read the fields directly and need no lookups.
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

public abstract class OverviewBinding extends ViewDataBinding {
    public final AppBarLayout appBarLayout;
    public final ConstraintLayout firstLayout;
    public final ConstraintLayout secondLayout;
    public final ConstraintLayout thirdLayout;
    public final OverviewDayChart dayChart;
    public final FlexibleTextView firstTextView;
    public final FlexibleTextView secondTextView;
    public final FlexibleTextView thirdTextView;
    public final FlexibleTextView fourthTextView;
    public final FlexibleTextView fifthTextView;
    public final FlexibleTextView sixthTextView;
    public final FlexibleTextView seventhTextView;
    public final FlexibleTextView eighthTextView;
    public final ImageView firstImageView;
    public final ImageView secondImageView;
    public final ImageView thirdImageView;
    /**
     * Typed only as View, so callers must cast it before using any widget-specific method.
     */
    public final View firstView;
    public final LinearLayout linearLayout;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    /**
     * A plain TextView, unlike the eight FlexibleTextView fields above.
     */
    public final TextView textView;
    public final View secondView;

    /**
     * With 22 arguments of repeated types, the compiler cannot catch two swapped FlexibleTextView,
     * ImageView, ConstraintLayout or View arguments. Callers must pass them in exactly this order.
     */
    protected OverviewBinding(DataBindingComponent bindingComponent, View view, int i, AppBarLayout appBarLayout, ConstraintLayout firstLayout, ConstraintLayout secondLayout, ConstraintLayout thirdLayout, OverviewDayChart dayChart, FlexibleTextView firstTextView, FlexibleTextView secondTextView, FlexibleTextView thirdTextView, FlexibleTextView fourthTextView, FlexibleTextView fifthTextView, FlexibleTextView sixthTextView, FlexibleTextView seventhTextView, FlexibleTextView eighthTextView, ImageView firstImageView, ImageView secondImageView, ImageView thirdImageView, View firstView, LinearLayout linearLayout, ProgressBar progressBar, RecyclerView recyclerView, TextView textView, View secondView) {
        super(bindingComponent, view, i);
        this.appBarLayout = appBarLayout;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.dayChart = dayChart;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.fourthTextView = fourthTextView;
        this.fifthTextView = fifthTextView;
        this.sixthTextView = sixthTextView;
        this.seventhTextView = seventhTextView;
        this.eighthTextView = eighthTextView;
        this.firstImageView = firstImageView;
        this.secondImageView = secondImageView;
        this.thirdImageView = thirdImageView;
        this.firstView = firstView;
        this.linearLayout = linearLayout;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.textView = textView;
        this.secondView = secondView;
    }
}
