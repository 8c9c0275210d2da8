/*
 * Concrete binding for the item layout. mapBindings fills a six-slot array with the root at slot 0
 * and the five id-tagged views at the slots listed in sViewsWithIds, and the private constructor
 * hands those views to the superclass. invalidateAll() marks the binding dirty and requests a
 * rebind, and executeBindings() only clears the flags.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public class ItemLabelBindingImpl extends com.solrerio.blesdk.obfuscated.ItemLabelBinding {

    private static ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mRoot;
    private long mDirtyFlags = -1L;

    static {
        // set views that has id
        sViewsWithIds = new SparseIntArray();
        // Each id maps to a slot from 1 to 5; mapBindings is told 6 so that slot 0 stays free for
        // the root.
        sViewsWithIds.put(2131362404, 1);
        sViewsWithIds.put(2131362326, 2);
        sViewsWithIds.put(2131362224, 3);
        sViewsWithIds.put(2131362941, 4);
        sViewsWithIds.put(2131362840, 5);
    }

    public ItemLabelBindingImpl(DataBindingComponent bindingComponent,
                                View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reads and clears under one lock, so a concurrent invalidateAll() is never lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value keeps hasPendingBindings() true until the next executeBindings().
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    private ItemLabelBindingImpl(DataBindingComponent bindingComponent,
                                 View root,
                                 Object[] bindings) {
        // The casts follow the superclass parameter order, not slot order: slot 3 becomes
        // primaryText, slot 2 titleText, slot 1 iconImage, slot 5 subtitleText and slot 4
        // detailText.
        super(bindingComponent, root, 0,
                (com.portfolio.platform.view.FlexibleTextView) bindings[3],
                (com.portfolio.platform.view.FlexibleTextView) bindings[2],
                (android.widget.ImageView) bindings[1],
                (android.widget.TextView) bindings[5],
                (android.widget.TextView) bindings[4]);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
