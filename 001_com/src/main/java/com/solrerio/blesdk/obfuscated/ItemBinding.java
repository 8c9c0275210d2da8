/*
 * Holds typed references to seven views of one inflated item layout: four text views, an image, a
 * linear layout and a constraint layout. ItemBindingImpl locates the views and passes them to the
 * constructor in its parameter order, which differs from the field order.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.view.FlexibleTextView;
import com.portfolio.platform.view.RTLImageView;

public abstract class ItemBinding extends ViewDataBinding {
    public final FlexibleTextView firstTextView;
    public final FlexibleTextView secondTextView;
    public final FlexibleTextView thirdTextView;
    public final RTLImageView imageView;
    public final LinearLayout linearLayout;
    public final ConstraintLayout constraintLayout;
    public final FlexibleTextView textView;

    /**
     * Arguments bind by position, not by name. Callers must pass the image, the three numbered
     * texts, the constraint layout, the linear layout and then the last text, or same-typed text
     * views end up swapped.
     */
    protected ItemBinding(DataBindingComponent bindingComponent, View view, int i, RTLImageView imageView, FlexibleTextView firstTextView, FlexibleTextView secondTextView, FlexibleTextView thirdTextView, ConstraintLayout constraintLayout, LinearLayout linearLayout, FlexibleTextView textView) {
        super(bindingComponent, view, i);
        this.imageView = imageView;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.constraintLayout = constraintLayout;
        this.linearLayout = linearLayout;
        this.textView = textView;
    }
}
