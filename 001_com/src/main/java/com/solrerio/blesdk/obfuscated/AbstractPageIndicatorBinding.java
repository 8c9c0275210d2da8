/*
 * Keeps references to a paged list, its page indicator, an icon and two text views of one layout,
 * set once by a subclass through the protected constructor.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.view.View;

public abstract class AbstractPageIndicatorBinding extends androidx.databinding.ViewDataBinding {


    // views
    public final com.portfolio.platform.view.FlexibleTextView captionText;
    public final android.widget.ImageView iconView;
    public final com.portfolio.platform.view.indicator.CustomPageIndicator pageIndicator;
    public final com.portfolio.platform.view.recyclerview.RecyclerViewPager pageRecycler;
    public final com.portfolio.platform.view.FlexibleTextView pageLabel;

    /**
     * The indicator comes first and the paged list fourth, unlike the field order. Because
     * captionText and pageLabel share a type, passing them in swapped order compiles yet binds
     * each field to the other view.
     */
    protected AbstractPageIndicatorBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , com.portfolio.platform.view.indicator.CustomPageIndicator pageIndicator
            , com.portfolio.platform.view.FlexibleTextView captionText
            , android.widget.ImageView iconView
            , com.portfolio.platform.view.recyclerview.RecyclerViewPager pageRecycler
            , com.portfolio.platform.view.FlexibleTextView pageLabel
    ) {
        super(bindingComponent, root, localFieldCount);
        this.pageIndicator = pageIndicator;
        this.captionText = captionText;
        this.iconView = iconView;
        this.pageRecycler = pageRecycler;
        this.pageLabel = pageLabel;
    }

}
