/*
 * Holds the views of a list layout for data binding: a RecyclerView, four FlexibleTextView fields
 * and two divider views, each final and assigned once from views a subclass has found.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.portfolio.platform.view.FlexibleTextView;

public abstract class RecyclerBindingBase extends ViewDataBinding {

    public final FlexibleTextView bottomText;

    public final View bottomDivider;

    public final FlexibleTextView leftText;

    public final RecyclerView listView;

    public final FlexibleTextView rightText;

    public final FlexibleTextView titleText;

    public final View topDivider;

    /**
     * The texts come first as left, right, title and bottom, then the list, then the top and
     * bottom dividers; subclasses must follow this order.
     */
    protected RecyclerBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount, FlexibleTextView leftText2, FlexibleTextView rightText2, FlexibleTextView titleText2, FlexibleTextView bottomText2, RecyclerView listView2, View topDivider2, View bottomDivider2) {
        super(bindingComponent, root, localFieldCount);
        this.leftText = leftText2;
        this.rightText = rightText2;
        this.titleText = titleText2;
        this.bottomText = bottomText2;
        this.listView = listView2;
        this.topDivider = topDivider2;
        this.bottomDivider = bottomDivider2;
    }
}
