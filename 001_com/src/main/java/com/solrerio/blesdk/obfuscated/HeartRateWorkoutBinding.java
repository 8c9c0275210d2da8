/*
 * Exposes a workout heart rate card: a title, an icon, a day chart, two linear layouts and two
 * nested summary bindings. The nested bindings are registered as contained children of this
 * binding.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.view.FlexibleTextView;
import com.portfolio.platform.view.chart.TodayHeartRateChart;

/**
 * Both children share the DailySummaryBinding type, so only which constructor argument they came
 * from distinguishes firstChild from secondChild.
 */
public abstract class HeartRateWorkoutBinding extends ViewDataBinding {
    public final ImageView ivIcon;
    public final DailySummaryBinding firstChild;
    public final DailySummaryBinding secondChild;
    public final FlexibleTextView titleText;
    public final TodayHeartRateChart heartRateChart;
    public final LinearLayout llContent;
    public final LinearLayout summaryLayout;

    /**
     * The parameter order (title, both children, icon, the two layouts, chart) differs from the
     * field order. The int goes straight to ViewDataBinding.
     */
    protected HeartRateWorkoutBinding(DataBindingComponent dataBindingComponent, View view, int i, FlexibleTextView titleText, DailySummaryBinding firstChild,
                                      DailySummaryBinding secondChild, ImageView ivIcon, LinearLayout llContent, LinearLayout summaryLayout, TodayHeartRateChart heartRateChart) {
        super(dataBindingComponent, view, i);
        this.titleText = titleText;
        this.firstChild = firstChild;
        // Registers the nested binding as contained in this one, right after storing it. A null
        // child would reach this call unchecked.
        setContainedBinding(this.firstChild);
        this.secondChild = secondChild;
        setContainedBinding(this.secondChild);
        this.ivIcon = ivIcon;
        this.llContent = llContent;
        this.summaryLayout = summaryLayout;
        this.heartRateChart = heartRateChart;
    }
}
