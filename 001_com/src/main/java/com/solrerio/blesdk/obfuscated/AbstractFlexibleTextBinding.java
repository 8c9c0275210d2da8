/*
 * Exposes the views of a layout with text labels, a list and two plain views as public final
 * fields, filled once by a subclass through the protected constructor after it maps the inflated
 * layout.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.view.View;

public abstract class AbstractFlexibleTextBinding extends androidx.databinding.ViewDataBinding {


    // views
    public final com.portfolio.platform.view.FlexibleTextView labelText;
    public final com.portfolio.platform.view.FlexibleTextView titleText;
    public final com.portfolio.platform.view.FlexibleTextView unitText;
    public final com.portfolio.platform.view.FlexibleTextView valueText;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.view.View dividerView;
    public final android.view.View footerView;

    /**
     * The order differs from the field list: labelText, titleText, unitText and valueText come
     * first, then the list and the two plain views. Subclasses pass views positionally in exactly
     * this order, and the compiler does not notice a swap between same-typed text views.
     */
    protected AbstractFlexibleTextBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , com.portfolio.platform.view.FlexibleTextView labelText
            , com.portfolio.platform.view.FlexibleTextView titleText
            , com.portfolio.platform.view.FlexibleTextView unitText
            , com.portfolio.platform.view.FlexibleTextView valueText
            , androidx.recyclerview.widget.RecyclerView recyclerView
            , android.view.View dividerView
            , android.view.View footerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.labelText = labelText;
        this.titleText = titleText;
        this.unitText = unitText;
        this.valueText = valueText;
        this.recyclerView = recyclerView;
        this.dividerView = dividerView;
        this.footerView = footerView;
    }

}
