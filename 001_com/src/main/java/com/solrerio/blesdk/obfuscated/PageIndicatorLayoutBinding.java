/*
 * Keeps final references to a RecyclerViewPager, its CirclePageIndicator, a DashBar, a title and
 * an action button. They are assigned once in the protected constructor, after ViewDataBinding
 * receives the binding component, root view and observable-field count.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.ui.view.DashBar;
import com.portfolio.platform.view.FlexibleButton;
import com.portfolio.platform.view.FlexibleTextView;
import com.portfolio.platform.view.indicator.CirclePageIndicator;
import com.portfolio.platform.view.recyclerview.RecyclerViewPager;

public abstract class PageIndicatorLayoutBinding extends ViewDataBinding {

    public final DashBar dashBar;
    public final FlexibleButton actionButton;
    public final CirclePageIndicator pageIndicator;
    public final RecyclerViewPager pageViewPager;
    public final FlexibleTextView titleText;

    /**
     * No root layout is stored here; the shown subclass keeps the root in its own field.
     * Subclasses must pass the five views in this parameter order.
     */
    protected PageIndicatorLayoutBinding(DataBindingComponent bindingComponent, View view, int i,
                                         FlexibleButton actionButton, FlexibleTextView titleText,
                                         CirclePageIndicator pageIndicator, DashBar dashBar,
                                         RecyclerViewPager pageViewPager) {
        super(bindingComponent, view, i);
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.pageIndicator = pageIndicator;
        this.dashBar = dashBar;
        this.pageViewPager = pageViewPager;
    }
}
