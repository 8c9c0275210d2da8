/*
 * Holds seven typed view references (two buttons, a ConstraintLayout and four text views) as
 * public final fields set only by the constructor. ScrollableButtonsBinding supplies them from its
 * slot array.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseButtonsTextBinding extends ViewDataBinding {

    public final com.portfolio.platform.view.FlexibleButton firstButton;
    public final com.portfolio.platform.view.FlexibleButton secondButton;
    /**
     * This need not be the binding's root: ScrollableButtonsBinding passes an inner layout from
     * slot 1 here and keeps its ScrollView root separately.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final com.portfolio.platform.view.FlexibleTextView firstText;
    public final com.portfolio.platform.view.FlexibleTextView secondText;
    public final com.portfolio.platform.view.FlexibleTextView thirdText;
    public final com.portfolio.platform.view.FlexibleTextView fourthText;

    /**
     * The compiler can't tell the four FlexibleTextView parameters apart, so callers must keep
     * this order. No argument is checked for null.
     */
    protected BaseButtonsTextBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , com.portfolio.platform.view.FlexibleButton firstButton
            , com.portfolio.platform.view.FlexibleButton secondButton
            , androidx.constraintlayout.widget.ConstraintLayout rootLayout
            , com.portfolio.platform.view.FlexibleTextView firstText
            , com.portfolio.platform.view.FlexibleTextView secondText
            , com.portfolio.platform.view.FlexibleTextView thirdText
            , com.portfolio.platform.view.FlexibleTextView fourthText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.rootLayout = rootLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }
}
