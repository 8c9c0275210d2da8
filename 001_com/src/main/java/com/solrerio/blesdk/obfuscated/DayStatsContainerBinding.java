/*
 * Declares the outer stats block binding: a ConstraintLayout, two FlexibleTextView labels and a
 * nested DayStatsBinding. The protected constructor stores the nested binding and registers it as
 * contained, so a rebind that dayStats requests is routed through this binding. Callers create the
 * whole tree through the static inflate methods and DataBindingUtil.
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
 * Wraps layout R.layout.item_calories_week, which nests a DayStatsBinding as dayStats.
 */
public abstract class DayStatsContainerBinding extends ViewDataBinding {

    // Views
    @NonNull
    public final FlexibleTextView labelText2;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final DayStatsBinding dayStats;

    @NonNull
    public final com.portfolio.platform.view.FlexibleTextView labelText1;

    protected DayStatsContainerBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout rootLayout
            , DayStatsBinding dayStats
            , com.portfolio.platform.view.FlexibleTextView labelText1
            , FlexibleTextView labelText2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.dayStats = dayStats;
        // This must follow the assignment above, since it passes the field itself. It marks this
        // binding as the container of dayStats.
        setContainedBinding(this.dayStats);
        this.labelText1 = labelText1;
        this.labelText2 = labelText2;
    }

    @NonNull
    public static DayStatsContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the component from DataBindingUtil.getDefaultComponent() when the caller supplies none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DayStatsContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The result is cast to this type, so item_calories_week must yield a
        // DayStatsContainerBinding subclass, or the call throws ClassCastException.
        return (DayStatsContainerBinding) DataBindingUtil.inflate(inflater, R.layout.item_calories_week, root, attachToRoot, bindingComponent);
    }
}
