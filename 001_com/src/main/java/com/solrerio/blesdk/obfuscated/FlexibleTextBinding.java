/*
 * Connects one layout's root and seven id-listed views to the text, list and plain view fields of
 * its parent. mapBindings collects the views into an 8-slot array, and they are cast and passed up
 * in the parent's parameter order. The only state is a dirty flag set by invalidateAll and cleared
 * by executeBindings.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.view.View;

public class FlexibleTextBinding extends AbstractFlexibleTextBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slots 1 and 2 hold the two plain views and slot 7 holds the list; slot 0 is the root.
        sViewsWithIds.put(2131363001, 1);
        sViewsWithIds.put(2131363002, 2);
        sViewsWithIds.put(2131362184, 3);
        sViewsWithIds.put(2131362185, 4);
        sViewsWithIds.put(2131362173, 5);
        sViewsWithIds.put(2131362179, 6);
        sViewsWithIds.put(2131362660, 7);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public FlexibleTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FlexibleTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, bindings[5] becomes labelText and bindings[3] becomes unitText, because the
        // parent takes labelText, titleText, unitText and valueText in that order.
        super(bindingComponent, root, 0
                , (com.portfolio.platform.view.FlexibleTextView) bindings[5]
                , (com.portfolio.platform.view.FlexibleTextView) bindings[6]
                , (com.portfolio.platform.view.FlexibleTextView) bindings[3]
                , (com.portfolio.platform.view.FlexibleTextView) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
                , (android.view.View) bindings[1]
                , (android.view.View) bindings[2]
                );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending, including the initial 1 set during construction,
            // until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
