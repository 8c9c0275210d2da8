package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * Dialog layout views exposed as public final fields, each assigned once in the constructor.
 */
public abstract class DialogActionsBinding extends ViewDataBinding {

    public final com.portfolio.platform.view.FlexibleButton negativeButton;
    public final androidx.constraintlayout.widget.Barrier barrier;
    public final ImageView leftIcon;
    public final com.portfolio.platform.view.FlexibleTextView captionText;
    public final ImageView overlayImage;
    public final android.widget.RelativeLayout contentLayout;
    public final com.portfolio.platform.view.FlexibleTextView titleText;
    public final com.portfolio.platform.view.FlexibleButton positiveButton;
    public final ImageView rightIcon;
    public final com.portfolio.platform.ui.view.DashBar progressBar;
    public final com.portfolio.platform.view.FlexibleTextView messageText;

    /**
     * Eleven views arrive in a fixed order. Three FlexibleTextViews, two FlexibleButtons and three
     * ImageViews share types, so an order slip among them compiles and casts but binds the wrong
     * view to a field.
     */
    protected DialogActionsBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.Barrier barrier,
            com.portfolio.platform.view.FlexibleButton positiveButton, com.portfolio.platform.view.FlexibleButton negativeButton, com.portfolio.platform.view.FlexibleTextView captionText,
            com.portfolio.platform.view.FlexibleTextView titleText, com.portfolio.platform.view.FlexibleTextView messageText, android.widget.ImageView overlayImage,
            android.widget.ImageView leftIcon, android.widget.ImageView rightIcon, com.portfolio.platform.ui.view.DashBar progressBar, android.widget.RelativeLayout contentLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.captionText = captionText;
        this.titleText = titleText;
        this.messageText = messageText;
        this.overlayImage = overlayImage;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.progressBar = progressBar;
        this.contentLayout = contentLayout;
    }

}
