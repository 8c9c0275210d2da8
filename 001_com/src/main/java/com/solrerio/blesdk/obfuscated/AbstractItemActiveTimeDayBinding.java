/*
 * Binds one row of the active-time day item. It keeps final references to the row's root
 * constraint layout, six text views and one divider view. Its static inflate methods create the
 * row from R.layout.item_active_time_day and return the binding that DataBindingUtil produces for
 * that layout, cast to this type.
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

public abstract class AbstractItemActiveTimeDayBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public final FlexibleTextView tvA;

    public final FlexibleTextView tvB;

    public final FlexibleTextView tvC;

    public final FlexibleTextView tvD;

    public final FlexibleTextView tvE;

    public final FlexibleTextView tvF;

    public final View viewDivider;

    /**
     * The last argument, viewDividerTime, is stored in the field viewDivider. Subclasses pass
     * views by position, so this parameter order is the contract they must follow.
     */
    protected AbstractItemActiveTimeDayBinding(DataBindingComponent dataBindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, FlexibleTextView tvA, FlexibleTextView tvB, FlexibleTextView tvC, FlexibleTextView tvD, FlexibleTextView tvE, FlexibleTextView tvF, View viewDividerTime) {
        super(dataBindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.tvA = tvA;
        this.tvB = tvB;
        this.tvC = tvC;
        this.tvD = tvD;
        this.tvE = tvE;
        this.tvF = tvF;
        this.viewDivider = viewDividerTime;
    }

    /**
     * Delegates to the four-argument form with the component from DataBindingUtil.getDefaultComponent().
     */
    public static AbstractItemActiveTimeDayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast succeeds only while R.layout.item_active_time_day is a data-binding layout whose
     * generated binding extends this class; otherwise it throws ClassCastException.
     */
    public static AbstractItemActiveTimeDayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (AbstractItemActiveTimeDayBinding) DataBindingUtil.inflate(inflater, R.layout.item_active_time_day, root, attachToRoot, bindingComponent);
    }
}
