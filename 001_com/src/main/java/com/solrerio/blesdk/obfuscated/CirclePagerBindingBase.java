/*
 * Holds the six views of a pager layout with a circle page indicator as public final fields, so
 * callers reach them without lookups. A concrete subclass resolves the views and must pass them to
 * the protected constructor in parameter order, after the component, root and localFieldCount that
 * go to ViewDataBinding.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.view.FlexibleTextView;
import com.portfolio.platform.view.indicator.CirclePageIndicator;
import com.portfolio.platform.view.recyclerview.RecyclerViewPager;

public abstract class CirclePagerBindingBase extends ViewDataBinding {
    public final FlexibleTextView labelPeriod;
    public final FlexibleTextView labelUnit;
    public final FlexibleTextView labelValue;
    public final CirclePageIndicator pageIndicator;
    public final ProgressBar progressBar;
    public final RecyclerViewPager pager;

    /**
     * Stores each argument as given; CirclePagerBinding supplies them from slots 3, 1, 4, 6, 2 and
     * 5 of its binding array, so reordering these parameters needs the same change there.
     */
    protected CirclePagerBindingBase(DataBindingComponent bindingComponent, View root,
            int localFieldCount,
            FlexibleTextView labelPeriod,
            FlexibleTextView labelUnit,
            FlexibleTextView labelValue,
            CirclePageIndicator pageIndicator,
            ProgressBar progressBar,
            RecyclerViewPager pager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.labelPeriod = labelPeriod;
        this.labelUnit = labelUnit;
        this.labelValue = labelValue;
        this.pageIndicator = pageIndicator;
        this.progressBar = progressBar;
        this.pager = pager;
    }
}
