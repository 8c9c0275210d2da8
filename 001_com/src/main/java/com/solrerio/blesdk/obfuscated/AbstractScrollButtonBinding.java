/*
 * Same shape as the progress variant but with a plain divider view in place of the progress bar:
 * the views of one scrolling layout are stored in public final fields set once by a subclass.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.view.View;

public abstract class AbstractScrollButtonBinding extends androidx.databinding.ViewDataBinding {


    // views
    public final com.portfolio.platform.view.FlexibleButton actionButton;
    public final com.portfolio.platform.view.RTLImageView backButton;
    public final com.portfolio.platform.view.FlexibleTextView subtitleText;
    public final android.view.View dividerView;
    public final android.widget.ScrollView scrollView;
    public final com.portfolio.platform.view.FlexibleTextView titleText;

    /**
     * The divider comes before the back image here, so callers pass views in this order; subtitle
     * and title share a type and are not checked against each other.
     */
    protected AbstractScrollButtonBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , com.portfolio.platform.view.FlexibleButton actionButton
            , com.portfolio.platform.view.FlexibleTextView subtitleText
            , com.portfolio.platform.view.FlexibleTextView titleText
            , android.view.View dividerView
            , com.portfolio.platform.view.RTLImageView backButton
            , android.widget.ScrollView scrollView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.dividerView = dividerView;
        this.backButton = backButton;
        this.scrollView = scrollView;
    }

}
