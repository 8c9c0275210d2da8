/*
 * Declares a binding that holds three FlexibleTextView fields and an AppCompatImageView, each set
 * once through the protected constructor. Unlike the other abstract bindings here, it has no
 * static inflate method, so only a subclass constructor builds it.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.view.FlexibleTextView;

public abstract class TextImageBinding extends ViewDataBinding {

    // Views
    @NonNull
    public final FlexibleTextView valueText;
    @NonNull
    public final FlexibleTextView unitText;
    @NonNull
    public final FlexibleTextView titleText;
    @NonNull
    public final AppCompatImageView iconImage;

    /**
     * Each argument is stored unchanged, in the order value, unit, title, icon.
     */
    protected TextImageBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , FlexibleTextView valueText
            , FlexibleTextView unitText
            , FlexibleTextView titleText
            , AppCompatImageView iconImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.valueText = valueText;
        this.unitText = unitText;
        this.titleText = titleText;
        this.iconImage = iconImage;
    }
}
