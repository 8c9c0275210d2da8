/*
 * Declares a checkbox row binding over layout item_contact with eight public views: a checkbox,
 * two ConstraintLayouts, a LinearLayout, three FlexibleTextView fields and a plain View named
 * divider. A subclass, such as CheckboxRowBindingImpl, finds the views and passes them to the
 * protected constructor. Callers create instances through the static inflate methods, which go
 * through DataBindingUtil.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.R;
import com.portfolio.platform.view.FlexibleTextView;

public abstract class CheckboxRowBinding extends ViewDataBinding {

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
    /**
     * In this constructor position CheckboxRowAltBinding has the ConstraintLayout rowLayout; this
     * one has a LinearLayout.
     */
    @NonNull
    public final LinearLayout detailsLayout;
    @NonNull
    public final FlexibleTextView timeText;
    @NonNull
    public final View divider;

    /**
     * A subclass must pass the arguments in this order: checkbox, its layout, content, name,
     * details, time, footer, divider. The order differs from the field declarations, and each
     * value is stored unchanged.
     */
    protected CheckboxRowBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , AppCompatCheckBox checkBox
            , ConstraintLayout checkBoxLayout
            , ConstraintLayout contentLayout
            , FlexibleTextView nameText
            , LinearLayout detailsLayout
            , FlexibleTextView timeText
            , FlexibleTextView footerText
            , View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.checkBoxLayout = checkBoxLayout;
        this.contentLayout = contentLayout;
        this.nameText = nameText;
        this.detailsLayout = detailsLayout;
        this.timeText = timeText;
        this.footerText = footerText;
        this.divider = divider;
    }

    @NonNull
    public static CheckboxRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the component from DataBindingUtil.getDefaultComponent() when the caller supplies none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CheckboxRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The result is cast to this type, so the item_contact layout must yield a
        // CheckboxRowBinding subclass, or the call throws ClassCastException.
        return (CheckboxRowBinding) DataBindingUtil.inflate(inflater, R.layout.item_contact, root, attachToRoot, bindingComponent);
    }
}
