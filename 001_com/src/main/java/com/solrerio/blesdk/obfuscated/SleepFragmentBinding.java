/*
 * Abstract data-binding base for the item_sleep_week layout. It exposes a container, two labels
 * and a SleepDetailFragmentBinding for the included day layout. The constructor registers that
 * child as contained by this binding, so the two are bound together. Static inflate methods create
 * the concrete binding through DataBindingUtil.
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

public abstract class SleepFragmentBinding extends ViewDataBinding {
    public final ConstraintLayout container;
    public final FlexibleTextView dayLabel;
    public final SleepDetailFragmentBinding sleepDayBinding;
    public final FlexibleTextView valueLabel;

    /**
     * Forwards the int unchanged to ViewDataBinding. The child field must be assigned before
     * setContainedBinding reads it.
     */
    protected SleepFragmentBinding(DataBindingComponent dataBindingComponent, View view, int i, ConstraintLayout container, SleepDetailFragmentBinding sleepDayBinding, FlexibleTextView dayLabel, FlexibleTextView valueLabel) {
        super(dataBindingComponent, view, i);
        this.container = container;
        this.sleepDayBinding = sleepDayBinding;
        // Makes this binding the container of the day binding, so the child's rebind requests are
        // routed through this parent.
        setContainedBinding(this.sleepDayBinding);
        this.dayLabel = dayLabel;
        this.valueLabel = valueLabel;
    }

    public static SleepFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Relies on DataBindingUtil.getDefaultComponent() when the caller has no component of its
        // own.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static SleepFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, DataBindingComponent dataBindingComponent) {
        // The cast throws ClassCastException if item_sleep_week does not produce a
        // SleepFragmentBinding.
        return (SleepFragmentBinding) DataBindingUtil.inflate(layoutInflater, R.layout.item_sleep_week, viewGroup, attachToParent, dataBindingComponent);
    }
}
