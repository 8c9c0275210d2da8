/*
 * Abstract binding that exposes twelve views of a heart-rate day row as public final fields for
 * callers to read. A subclass maps the views from the inflated layout and passes them to the
 * protected constructor in a fixed order; the constructor only stores them. inflate goes through
 * DataBindingUtil with the default component for R.layout.item_heart_rate_day.
 */
package com.solrerio.blesdk.obfuscated;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import com.portfolio.platform.view.FlexibleTextView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.portfolio.platform.R;
import androidx.databinding.ViewDataBinding;

/**
 * One day of the heart-rate dashboard list (item_heart_rate_day): resting and max values, or no record.
 */
public abstract class ItemHeartRateDayBinding extends ViewDataBinding {
    public final ConstraintLayout clContainer;
    public final ConstraintLayout container;
    public final ConstraintLayout dailyItem;
    public final FlexibleTextView ftvDayOfMonth;
    public final FlexibleTextView ftvDayOfWeek;
    public final FlexibleTextView ftvMaxUnit;
    public final FlexibleTextView ftvMaxValue;
    public final FlexibleTextView ftvNoRecord;
    public final FlexibleTextView ftvRestingUnit;
    public final FlexibleTextView ftvRestingValue;
    public final FlexibleTextView ftvWeekly;
    public final FlexibleTextView ftvWeeklyValue;

    /**
     * The parameter order must match the order in which the subclass casts bindings[1] to
     * bindings[12]; swapping two views of the same type would still compile and bind the wrong
     * view.
     */
    protected ItemHeartRateDayBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ConstraintLayout clContainer, ConstraintLayout container, ConstraintLayout dailyItem, FlexibleTextView ftvDayOfMonth, FlexibleTextView ftvDayOfWeek, FlexibleTextView ftvMaxUnit, FlexibleTextView ftvMaxValue, FlexibleTextView ftvNoRecord, FlexibleTextView ftvRestingUnit, FlexibleTextView ftvRestingValue, FlexibleTextView ftvWeekly, FlexibleTextView ftvWeeklyValue) {
        // localFieldCount is the number of observable fields the binding watches; the subclass in
        // this document passes 0.
        super(bindingComponent, root, localFieldCount);
        this.clContainer = clContainer;
        this.container = container;
        this.dailyItem = dailyItem;
        this.ftvDayOfMonth = ftvDayOfMonth;
        this.ftvDayOfWeek = ftvDayOfWeek;
        this.ftvMaxUnit = ftvMaxUnit;
        this.ftvMaxValue = ftvMaxValue;
        this.ftvNoRecord = ftvNoRecord;
        this.ftvRestingUnit = ftvRestingUnit;
        this.ftvRestingValue = ftvRestingValue;
        this.ftvWeekly = ftvWeekly;
        this.ftvWeeklyValue = ftvWeeklyValue;
    }

    /**
     * attachToRoot has LayoutInflater's meaning: true adds the inflated view to root, false only
     * uses root for layout parameters.
     */
    public static ItemHeartRateDayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_heart_rate_day, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
