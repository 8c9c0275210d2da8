/*
 * Abstract data-binding base for the item_heart_rate_week layout. It exposes a container, two
 * labels and the binding of an included layout. The constructor registers that included binding as
 * contained by this one, so the two are bound together. The static inflate methods build the
 * concrete binding through DataBindingUtil.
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

public abstract class HeartRateFragmentBinding extends ViewDataBinding {
    public final ConstraintLayout container;
    public final FlexibleTextView dayLabel;
    public final ItemHeartRateDayBinding itemHeartRateDay;
    public final FlexibleTextView valueLabel;

    /**
     * Forwards the int unchanged to ViewDataBinding and stores the views. The included binding
     * must be assigned before setContainedBinding reads the field.
     */
    protected HeartRateFragmentBinding(DataBindingComponent dataBindingComponent, View view, int i, ConstraintLayout container, ItemHeartRateDayBinding itemHeartRateDay, FlexibleTextView dayLabel, FlexibleTextView valueLabel) {
        super(dataBindingComponent, view, i);
        this.container = container;
        this.itemHeartRateDay = itemHeartRateDay;
        // Links the child binding to this parent, so the child's rebind requests go through the
        // parent instead of being scheduled on their own.
        setContainedBinding(this.itemHeartRateDay);
        this.dayLabel = dayLabel;
        this.valueLabel = valueLabel;
    }

    public static HeartRateFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passes DataBindingUtil.getDefaultComponent() so callers without a custom component can
        // still inflate.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static HeartRateFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, DataBindingComponent dataBindingComponent) {
        // The cast fails with ClassCastException if item_heart_rate_week yields another binding
        // type.
        return (HeartRateFragmentBinding) DataBindingUtil.inflate(layoutInflater, R.layout.item_heart_rate_week, viewGroup, attachToParent, dataBindingComponent);
    }
}
