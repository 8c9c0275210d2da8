/*
 * Abstract data-binding base for the item_sleep_day layout, exposing twelve views. These are two
 * ConstraintLayouts, one of them the root, a divider view and nine text labels for totals, stage
 * values, date, goal and times. SleepFragmentBinding holds one of these as its included day
 * binding, and the static inflate methods can also create one directly. The concrete subclass
 * locates every view and supplies them through the protected constructor.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.R;
import com.portfolio.platform.view.FlexibleTextView;

public abstract class SleepDetailFragmentBinding extends ViewDataBinding {
    public final FlexibleTextView dateLabel;
    public final View divider;
    public final FlexibleTextView durationLabel;
    public final FlexibleTextView endTimeLabel;
    public final FlexibleTextView goalLabel;
    public final ConstraintLayout rootLayout;
    public final FlexibleTextView sleepAwakeLabel;
    public final FlexibleTextView sleepDeepLabel;
    public final FlexibleTextView sleepLightLabel;
    public final FlexibleTextView sleepTotalLabel;
    public final ConstraintLayout summaryLayout;
    public final FlexibleTextView startTimeLabel;

    /**
     * Forwards the int unchanged to ViewDataBinding and stores all twelve views. The argument
     * order follows neither the field order nor the slot order, so a subclass has to follow this
     * parameter list exactly.
     */
    protected SleepDetailFragmentBinding(DataBindingComponent dataBindingComponent, View view, int i, ConstraintLayout summaryLayout, ConstraintLayout rootLayout, FlexibleTextView sleepTotalLabel, FlexibleTextView sleepAwakeLabel, FlexibleTextView sleepLightLabel, FlexibleTextView sleepDeepLabel, FlexibleTextView dateLabel, View divider, FlexibleTextView goalLabel, FlexibleTextView startTimeLabel, FlexibleTextView endTimeLabel, FlexibleTextView durationLabel) {
        super(dataBindingComponent, view, i);
        // Unlike the other bindings here, the root layout is a public field, assigned from the
        // root slot.
        this.summaryLayout = summaryLayout;
        this.rootLayout = rootLayout;
        this.sleepTotalLabel = sleepTotalLabel;
        this.sleepAwakeLabel = sleepAwakeLabel;
        this.sleepLightLabel = sleepLightLabel;
        this.sleepDeepLabel = sleepDeepLabel;
        this.dateLabel = dateLabel;
        this.divider = divider;
        this.goalLabel = goalLabel;
        this.startTimeLabel = startTimeLabel;
        this.endTimeLabel = endTimeLabel;
        this.durationLabel = durationLabel;
    }

    /**
     * Uses DataBindingUtil.getDefaultComponent(), so callers need not supply a component.
     */
    public static SleepDetailFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static SleepDetailFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, DataBindingComponent dataBindingComponent) {
        // Inflates item_sleep_day, the same layout SleepFragmentBindingImpl includes. The cast
        // throws ClassCastException if the binding for that layout is not of this type.
        return (SleepDetailFragmentBinding) DataBindingUtil.inflate(layoutInflater, R.layout.item_sleep_day, viewGroup, attachToParent, dataBindingComponent);
    }
}
