/*
 * Holds typed, final references to the views of a detail screen: a constraint layout, two recycler
 * views and five text views. The constructor assigns each one once, from views that a subclass has
 * located in the inflated layout.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.portfolio.platform.view.FlexibleTextView;

public abstract class AbstractDetailBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public final RecyclerView recyclerViewA;

    public final RecyclerView recyclerViewB;

    public final FlexibleTextView tvDetail;

    public final FlexibleTextView tvTitleA;

    public final FlexibleTextView tvTitleB;

    public final FlexibleTextView tvTitleC;

    public final FlexibleTextView tvTitleD;

    /**
     * Arguments arrive by position from the subclass's mapped view array, in this parameter order
     * rather than the field order. Any change here needs the matching change in the subclass's
     * super call.
     */
    protected AbstractDetailBinding(DataBindingComponent dataBindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, RecyclerView recyclerViewA, RecyclerView recyclerViewB, FlexibleTextView tvDetail, FlexibleTextView tvTitleA, FlexibleTextView tvTitleB, FlexibleTextView tvTitleC, FlexibleTextView tvTitleD) {
        super(dataBindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.recyclerViewA = recyclerViewA;
        this.recyclerViewB = recyclerViewB;
        this.tvDetail = tvDetail;
        this.tvTitleA = tvTitleA;
        this.tvTitleB = tvTitleB;
        this.tvTitleC = tvTitleC;
        this.tvTitleD = tvTitleD;
    }
}
