/*
 * Exposes the views of a heart rate detail screen as typed public fields: an app bar, three
 * constraint containers, a day chart, eight flexible text views, a guideline, three images, three
 * dividers, an empty-state text, a summary row and a list. A subclass inflates the layout and
 * passes each view in. This constructor only stores them and hands its first three arguments to
 * ViewDataBinding.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.portfolio.platform.view.FlexibleTextView;
import com.portfolio.platform.view.chart.TodayHeartRateChart;

public abstract class HeartRateDetailBinding extends ViewDataBinding {
    /**
     * Every field is public and final, so callers read views directly and none can be swapped
     * after construction.
     */
    public final AppBarLayout appBarLayout;
    public final ConstraintLayout containerLayout;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout headerLayout;
    public final TodayHeartRateChart heartRateChart;
    public final FlexibleTextView titleText;
    public final FlexibleTextView subtitleText;
    public final FlexibleTextView textFirst;
    public final FlexibleTextView textSecond;
    public final FlexibleTextView textThird;
    public final FlexibleTextView textFourth;
    public final FlexibleTextView textFifth;
    public final FlexibleTextView textSixth;
    public final Guideline guideline;
    public final ImageView ivIcon;
    public final ImageView ivArrowLeft;
    public final ImageView ivArrowRight;
    /**
     * The three divider fields are plain View references; only their position in the constructor
     * tells them apart.
     */
    public final View dividerTop;
    public final View dividerBottom;
    public final View dividerMiddle;
    /**
     * Unlike the other texts, textEmpty is typed as a platform TextView, so FlexibleTextView
     * methods are not available on it without a cast.
     */
    public final TextView textEmpty;
    public final LinearLayout summaryLayout;
    public final RecyclerView recyclerView;

    /**
     * Parameter order does not follow field order. After dividerTop come summaryLayout and
     * recyclerView, then dividerMiddle, textEmpty and dividerBottom. Subclasses must match
     * arguments to this parameter list, not to the field list above, or views land in the wrong
     * fields. Three of the arguments are plain Views, so such a mix-up would not be caught by the
     * compiler. The int is passed straight to ViewDataBinding.
     */
    protected HeartRateDetailBinding(DataBindingComponent dataBindingComponent, View view, int i,
                                     AppBarLayout appBarLayout, ConstraintLayout containerLayout, ConstraintLayout contentLayout, ConstraintLayout headerLayout,
                                     TodayHeartRateChart heartRateChart, FlexibleTextView titleText, FlexibleTextView subtitleText, FlexibleTextView textFirst,
                                     FlexibleTextView textSecond, FlexibleTextView textThird, FlexibleTextView textFourth, FlexibleTextView textFifth,
                                     FlexibleTextView textSixth, Guideline guideline, ImageView ivIcon, ImageView ivArrowLeft, ImageView ivArrowRight, View dividerTop,
                                     LinearLayout summaryLayout, RecyclerView recyclerView,
                                     View dividerMiddle, TextView textEmpty, View dividerBottom) {
        super(dataBindingComponent, view, i);
        this.appBarLayout = appBarLayout;
        this.containerLayout = containerLayout;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.heartRateChart = heartRateChart;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
        this.textFourth = textFourth;
        this.textFifth = textFifth;
        this.textSixth = textSixth;
        this.guideline = guideline;
        this.ivIcon = ivIcon;
        this.ivArrowLeft = ivArrowLeft;
        this.ivArrowRight = ivArrowRight;
        this.dividerTop = dividerTop;
        this.summaryLayout = summaryLayout;
        this.recyclerView = recyclerView;
        this.dividerMiddle = dividerMiddle;
        this.textEmpty = textEmpty;
        this.dividerBottom = dividerBottom;
    }
}
