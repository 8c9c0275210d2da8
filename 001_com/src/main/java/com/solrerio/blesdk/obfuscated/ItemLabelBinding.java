/*
 * Abstract binding exposing five views of a list-item layout: two FlexibleTextViews, an ImageView
 * and two TextViews, each stored once by the subclass constructor.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.view.FlexibleTextView;

public abstract class ItemLabelBinding extends ViewDataBinding {
    public final FlexibleTextView primaryText;
    public final ImageView iconImage;
    public final FlexibleTextView titleText;
    public final TextView detailText;
    public final TextView subtitleText;

    /**
     * Arguments pair with fields by position, not field order: the second FlexibleTextView becomes
     * titleText and the first TextView subtitleText.
     */
    protected ItemLabelBinding(DataBindingComponent bindingComponent, View view, int fieldCount, FlexibleTextView flexibleTextView,
            FlexibleTextView flexibleTextView2, ImageView imageView, TextView textView, TextView textView2) {
        super(bindingComponent, view, fieldCount);
        this.primaryText = flexibleTextView;
        this.titleText = flexibleTextView2;
        this.iconImage = imageView;
        this.subtitleText = textView;
        this.detailText = textView2;
    }
}
