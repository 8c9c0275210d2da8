/*
 * Declares a checkbox row binding over layout item_contact_hybrid with eight public views: a
 * checkbox, three ConstraintLayouts, three FlexibleTextView fields and a plain View named divider.
 * A subclass supplies the found views through the protected constructor, and callers obtain
 * instances from the static inflate methods via DataBindingUtil. It matches CheckboxRowBinding
 * except that the fifth view is the ConstraintLayout rowLayout and the layout resource is
 * item_contact_hybrid.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.R;
import com.portfolio.platform.view.FlexibleTextView;

public abstract class CheckboxRowAltBinding extends ViewDataBinding {

    // Views
    @NonNull
    public final AppCompatCheckBox checkBox;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final FlexibleTextView footerText;
    @NonNull
    public final ConstraintLayout checkBoxLayout;
    @NonNull
    public final FlexibleTextView nameText;
    @NonNull
    public final ConstraintLayout rowLayout;
    @NonNull
    public final FlexibleTextView timeText;
    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View divider;

    /**
     * A subclass must pass the arguments in this order: checkbox, its layout, content, name, row,
     * time, footer, divider. That is not the order of the field declarations, and each argument is
     * stored exactly as given.
     */
    protected CheckboxRowAltBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , AppCompatCheckBox checkBox
            , ConstraintLayout checkBoxLayout
            , ConstraintLayout contentLayout
            , FlexibleTextView nameText
            , ConstraintLayout rowLayout
            , FlexibleTextView timeText
            , FlexibleTextView footerText
            , View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.checkBoxLayout = checkBoxLayout;
        this.contentLayout = contentLayout;
        this.nameText = nameText;
        this.rowLayout = rowLayout;
        this.timeText = timeText;
        this.footerText = footerText;
        this.divider = divider;
    }

    @NonNull
    public static CheckboxRowAltBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the component from DataBindingUtil.getDefaultComponent() when the caller supplies none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CheckboxRowAltBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The result is cast to this type, so the item_contact_hybrid layout must produce a
        // CheckboxRowAltBinding subclass, or the call throws ClassCastException.
        return (CheckboxRowAltBinding) DataBindingUtil.inflate(inflater, R.layout.item_contact_hybrid, root, attachToRoot, bindingComponent);
    }
}
