/*
 * Holds nine typed view references as public final fields, set once by the only constructor and
 * never reassigned. A subclass such as AlphabetIndexBinding finds the views and passes them in
 * this parameter order, and localFieldCount goes straight on to ViewDataBinding.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseAlphabetIndexBinding extends ViewDataBinding {

    public final com.portfolio.platform.view.RTLImageView backButton;
    public final ImageView clearImage;
    public final com.portfolio.platform.view.FlexibleTextView firstText;
    public final com.portfolio.platform.view.FlexibleTextView secondText;
    public final com.portfolio.platform.view.FlexibleTextView titleText;
    public final View divider;
    public final com.portfolio.platform.view.recyclerview.RecyclerViewAlphabetIndex alphabetIndex;
    public final com.portfolio.platform.view.FlexibleEditText searchEdit;
    public final RecyclerView recyclerView;

    /**
     * Several parameters share a type, such as the three FlexibleTextViews in a row, so swapping
     * two arguments still compiles but binds the wrong views. No argument is checked for null, so
     * a slot the subclass left empty reaches its field as null.
     */
    protected BaseAlphabetIndexBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , com.portfolio.platform.view.RTLImageView backButton
            , ImageView clearImage
            , com.portfolio.platform.view.FlexibleTextView firstText
            , com.portfolio.platform.view.FlexibleTextView secondText
            , com.portfolio.platform.view.FlexibleTextView titleText
            , View divider
            , com.portfolio.platform.view.recyclerview.RecyclerViewAlphabetIndex alphabetIndex
            , com.portfolio.platform.view.FlexibleEditText searchEdit
            , RecyclerView recyclerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.clearImage = clearImage;
        this.firstText = firstText;
        this.secondText = secondText;
        this.titleText = titleText;
        this.divider = divider;
        this.alphabetIndex = alphabetIndex;
        this.searchEdit = searchEdit;
        this.recyclerView = recyclerView;
    }
}
