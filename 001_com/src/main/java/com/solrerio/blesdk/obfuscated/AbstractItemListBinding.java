/*
 * Binds the active-time week item, whose layout embeds one day row. It exposes the row's own
 * binding as itemActiveTimeDay, alongside a root constraint layout and two text views. The
 * constructor links that child binding to this one, and the static inflate methods build the whole
 * item from R.layout.item_active_time_week.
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

public abstract class AbstractItemListBinding extends ViewDataBinding {

    public final AbstractItemActiveTimeDayBinding itemActiveTimeDay;

    public final ConstraintLayout rootLayout;

    public final FlexibleTextView tvA;

    public final FlexibleTextView tvB;

    protected AbstractItemListBinding(DataBindingComponent dataBindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, AbstractItemActiveTimeDayBinding itemActiveTimeDay, FlexibleTextView tvA, FlexibleTextView tvB) {
        super(dataBindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.itemActiveTimeDay = itemActiveTimeDay;
        // Makes this binding the container of the day row, so a rebind that the row requests is
        // routed through this binding. The field must be assigned before this call, because the
        // call reads it.
        setContainedBinding(this.itemActiveTimeDay);
        this.tvA = tvA;
        this.tvB = tvB;
    }

    public static AbstractItemListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static AbstractItemListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates the week layout, not the day layout used by AbstractItemActiveTimeDayBinding.
        // The cast assumes that the week layout's generated binding extends this class.
        return (AbstractItemListBinding) DataBindingUtil.inflate(inflater, R.layout.item_active_time_week, root, attachToRoot, bindingComponent);
    }
}
