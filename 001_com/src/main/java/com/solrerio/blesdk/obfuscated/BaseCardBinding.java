/*
 * Holds direct references to the four views of a card layout: a ConstraintLayout, two
 * FlexibleTextViews and an ImageView. A subclass looks the views up and hands them to the
 * constructor, which stores each one once in a final public field.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.view.FlexibleTextView;

public abstract class BaseCardBinding extends ViewDataBinding {

    public final ConstraintLayout cardPadding;
    public final FlexibleTextView primaryText;
    public final FlexibleTextView secondaryText;
    public final ImageView icon;

    /**
     * localFieldCount goes straight to ViewDataBinding. CardBinding passes 0 and gives the four
     * views in this parameter order.
     */
    protected BaseCardBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ConstraintLayout cardPadding
        , FlexibleTextView primaryText
        , FlexibleTextView secondaryText
        , ImageView icon) {
        super(bindingComponent, root, localFieldCount);
        this.cardPadding = cardPadding;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.icon = icon;
    }
}
