/*
 * Holds eight public final references for a scrolling layout with two lists and several text
 * views, filled once from views a subclass has already cast. The constructor takes rootLayout and
 * the two lists first, then the texts, and a subclass must keep that order.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.view.View;

public abstract class ScrollListBaseBinding extends androidx.databinding.ViewDataBinding {

    public final com.portfolio.platform.view.FlexibleTextView fourthText;

    public final com.portfolio.platform.view.FlexibleTextView firstText;

    /**
     * ScrollListBinding fills this with slot 1, a ConstraintLayout below the root, which is a
     * ScrollView kept by that subclass.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public final androidx.recyclerview.widget.RecyclerView secondaryList;

    public final com.portfolio.platform.view.FlexibleTextView secondText;

    public final androidx.recyclerview.widget.RecyclerView primaryList;

    public final com.portfolio.platform.view.FlexibleTextView thirdText;

    /**
     * ScrollListBinding supplies slot 6, the entry registered under R.id.tv_detail.
     */
    public final com.portfolio.platform.view.FlexibleTextView titleText;

    /**
     * localFieldCount is passed to ViewDataBinding, and ScrollListBinding gives 0. Each argument
     * is stored as is, including null.
     */
    protected ScrollListBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, androidx.constraintlayout.widget.ConstraintLayout rootLayout, androidx.recyclerview.widget.RecyclerView primaryList, androidx.recyclerview.widget.RecyclerView secondaryList, com.portfolio.platform.view.FlexibleTextView firstText, com.portfolio.platform.view.FlexibleTextView secondText, com.portfolio.platform.view.FlexibleTextView thirdText, com.portfolio.platform.view.FlexibleTextView titleText, com.portfolio.platform.view.FlexibleTextView fourthText) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.primaryList = primaryList;
        this.secondaryList = secondaryList;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.titleText = titleText;
    }
}
