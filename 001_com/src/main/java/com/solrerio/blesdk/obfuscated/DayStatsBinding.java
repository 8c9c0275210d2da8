/*
 * Declares the stats row binding with eight views: a ConstraintLayout root, five numbered
 * FlexibleTextView labels, a valueText and a plain View divider. A subclass finds the views and
 * passes them to the protected constructor. Callers use the static inflate methods, which create
 * the binding through DataBindingUtil.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.R;
import com.portfolio.platform.view.FlexibleTextView;

/**
 * Exposes the views of layout R.layout.item_calories_day, which DayStatsContainerBindingImpl also includes as a
 * nested binding.
 */
public abstract class DayStatsBinding extends ViewDataBinding {

    // Views
    @NonNull
    public final FlexibleTextView label1;
    @NonNull
    public final FlexibleTextView label2;
    @NonNull
    public final FlexibleTextView label3;
    @NonNull
    public final FlexibleTextView label4;
    @NonNull
    public final FlexibleTextView label5;
    @NonNull
    public final FlexibleTextView valueText;
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Typed as a plain View, so only View methods apply without a cast.
     */
    @NonNull
    public final View divider;

    /**
     * A subclass must pass the arguments in this order: root, label1 to label5, valueText,
     * divider. The order differs from the field declarations, and each value is stored unchanged.
     */
    protected DayStatsBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout rootLayout
            , FlexibleTextView label1
            , FlexibleTextView label2
            , FlexibleTextView label3
            , FlexibleTextView label4
            , FlexibleTextView label5
            , FlexibleTextView valueText
            , View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
        this.valueText = valueText;
        this.divider = divider;
    }

    @NonNull
    public static DayStatsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the component from DataBindingUtil.getDefaultComponent() when the caller supplies none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DayStatsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The result is cast to this type, so item_calories_day must produce a DayStatsBinding
        // subclass or the call throws ClassCastException.
        return (DayStatsBinding) DataBindingUtil.inflate(inflater, R.layout.item_calories_day, root, attachToRoot, bindingComponent);
    }
}
