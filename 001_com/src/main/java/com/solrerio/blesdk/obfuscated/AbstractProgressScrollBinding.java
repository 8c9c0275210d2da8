/*
 * Holds the views of a scrolling screen with a title, subtitle, back image, progress bar and
 * action button as public final fields that a subclass fills once through the protected
 * constructor.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.view.View;

public abstract class AbstractProgressScrollBinding extends androidx.databinding.ViewDataBinding {


    // views
    public final com.portfolio.platform.view.FlexibleButton actionButton;
    public final com.portfolio.platform.view.RTLImageView backButton;
    public final android.widget.ProgressBar progressBar;
    public final com.portfolio.platform.view.FlexibleTextView subtitleText;
    public final android.widget.ScrollView scrollView;
    public final com.portfolio.platform.view.FlexibleTextView titleText;

    /**
     * Subclasses must supply views in this parameter order, which starts with the action button
     * and puts the subtitle before the title. The two text views share a type, so exchanging them
     * would still compile.
     */
    protected AbstractProgressScrollBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , com.portfolio.platform.view.FlexibleButton actionButton
            , com.portfolio.platform.view.FlexibleTextView subtitleText
            , com.portfolio.platform.view.FlexibleTextView titleText
            , com.portfolio.platform.view.RTLImageView backButton
            , android.widget.ProgressBar progressBar
            , android.widget.ScrollView scrollView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.backButton = backButton;
        this.progressBar = progressBar;
        this.scrollView = scrollView;
    }

}
