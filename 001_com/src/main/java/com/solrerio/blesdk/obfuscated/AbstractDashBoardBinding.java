/*
 * Holds typed references to the views of one dashboard layout, so callers reach them as fields
 * instead of looking them up. A concrete binding maps the inflated layout, then passes each view
 * to the protected constructor. That constructor forwards the root and local field count to
 * ViewDataBinding and stores every view in a public final field. The fields never change after
 * construction, so a binding always points at the views of the single root it was built for.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.view.View;

public abstract class AbstractDashBoardBinding extends androidx.databinding.ViewDataBinding {


    // views
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    public final com.portfolio.platform.view.indicator.CirclePageIndicator circlePageIndicator;
    public final com.portfolio.platform.ui.view.DashBar dashBar;
    public final androidx.constraintlayout.widget.ConstraintLayout rootContainer;
    public final android.widget.ImageView imageView;
    public final com.portfolio.platform.view.FlexibleButton actionButton;
    public final com.portfolio.platform.view.FlexibleButton primaryButton;
    public final android.widget.ProgressBar progressBar;
    public final com.portfolio.platform.view.recyclerview.RecyclerViewPager recyclerPager;
    public final com.portfolio.platform.view.FlexibleTextView textFive;
    public final com.portfolio.platform.view.FlexibleTextView textFour;
    public final com.portfolio.platform.view.FlexibleTextView textOne;
    public final com.portfolio.platform.view.FlexibleTextView textSix;
    public final com.portfolio.platform.view.FlexibleTextView textThree;
    public final com.portfolio.platform.view.FlexibleTextView textTwo;

    /**
     * Parameters come in a different order from the field declarations (rootContainer first,
     * primaryButton before actionButton, textFour before textTwo), so a subclass must pass views
     * positionally in this order. Swapping two views of the same type still compiles but wires the
     * wrong view to a field.
     */
    protected AbstractDashBoardBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , androidx.constraintlayout.widget.ConstraintLayout rootContainer
            , androidx.constraintlayout.widget.ConstraintLayout contentLayout
            , com.portfolio.platform.view.FlexibleButton primaryButton
            , com.portfolio.platform.view.FlexibleButton actionButton
            , com.portfolio.platform.view.FlexibleTextView textOne
            , com.portfolio.platform.view.FlexibleTextView textFour
            , com.portfolio.platform.view.FlexibleTextView textFive
            , com.portfolio.platform.view.FlexibleTextView textSix
            , com.portfolio.platform.view.FlexibleTextView textTwo
            , com.portfolio.platform.view.FlexibleTextView textThree
            , com.portfolio.platform.view.indicator.CirclePageIndicator circlePageIndicator
            , android.widget.ImageView imageView
            , com.portfolio.platform.ui.view.DashBar dashBar
            , android.widget.ProgressBar progressBar
            , com.portfolio.platform.view.recyclerview.RecyclerViewPager recyclerPager
    ) {
        // The library base must be set up first; localFieldCount tells it how many observable
        // fields it tracks.
        super(bindingComponent, root, localFieldCount);
        this.rootContainer = rootContainer;
        this.contentLayout = contentLayout;
        this.primaryButton = primaryButton;
        this.actionButton = actionButton;
        this.textOne = textOne;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.circlePageIndicator = circlePageIndicator;
        this.imageView = imageView;
        this.dashBar = dashBar;
        this.progressBar = progressBar;
        this.recyclerPager = recyclerPager;
    }

}
