/*
 * Exposes typed, public references to six views of one inflated layout, on top of
 * ViewDataBinding's rebind machinery. A subclass such as EditSearchBindingImpl looks the views up
 * and hands them to the protected constructor, which stores each in a final field, so they never
 * change for the binding's life.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.uirenew.customview.RecyclerViewEmptySupport;
import com.portfolio.platform.view.FlexibleEditText;
import com.portfolio.platform.view.FlexibleTextView;

public abstract class EditSearchBinding extends ViewDataBinding {

    public final ConstraintLayout containerLayout;
    public final FlexibleEditText editInput;
    public final ImageView imageIcon;
    public final RecyclerViewEmptySupport recyclerList;
    public final FlexibleTextView textAction;
    public final FlexibleTextView textTitle;

    /**
     * Argument order differs from field order: the first FlexibleTextView becomes textTitle and
     * the last becomes textAction, so callers must pass views by position to match.
     */
    protected EditSearchBinding(DataBindingComponent obj, View view, int i, FlexibleTextView flexibleTextView, ImageView imageView, ConstraintLayout constraintLayout, FlexibleEditText flexibleEditText, RecyclerViewEmptySupport recyclerViewEmptySupport, FlexibleTextView flexibleTextView2) {
        super(obj, view, i);
        this.textTitle = flexibleTextView;
        this.imageIcon = imageView;
        this.containerLayout = constraintLayout;
        this.editInput = flexibleEditText;
        this.recyclerList = recyclerViewEmptySupport;
        this.textAction = flexibleTextView2;
    }
}
