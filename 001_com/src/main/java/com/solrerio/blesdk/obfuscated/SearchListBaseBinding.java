/*
 * Holds six public final references for a search screen (an edit field, an icon, texts, a root
 * container and an empty-aware list), each assigned once by the constructor. Subclasses pass cast
 * views in the constructor's parameter order.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.view.View;

public abstract class SearchListBaseBinding extends androidx.databinding.ViewDataBinding {

    public final com.portfolio.platform.view.FlexibleEditText inputField;

    public final android.widget.ImageView iconImage;

    public final com.portfolio.platform.view.FlexibleTextView titleText;

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public final com.portfolio.platform.view.FlexibleTextView actionText;

    /**
     * SearchLayoutBinding supplies slot 5, cast to RecyclerViewEmptySupport.
     */
    public final com.portfolio.platform.uirenew.customview.RecyclerViewEmptySupport recyclerView;

    /**
     * localFieldCount goes to ViewDataBinding, and SearchLayoutBinding passes 0. Arguments are
     * stored unchecked, so null stays null.
     */
    protected SearchListBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, com.portfolio.platform.view.FlexibleTextView titleText, android.widget.ImageView iconImage, androidx.constraintlayout.widget.ConstraintLayout rootLayout, com.portfolio.platform.view.FlexibleEditText inputField, com.portfolio.platform.uirenew.customview.RecyclerViewEmptySupport recyclerView, com.portfolio.platform.view.FlexibleTextView actionText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.rootLayout = rootLayout;
        this.inputField = inputField;
        this.recyclerView = recyclerView;
        this.actionText = actionText;
    }
}
