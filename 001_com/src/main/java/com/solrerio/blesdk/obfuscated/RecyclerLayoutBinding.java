/*
 * Binds an inflated list layout to RecyclerBindingBase. The public constructor lets mapBindings
 * place each view listed in viewIdMap into an eight-slot array. The private one casts slots 1 to 7
 * into the base fields, keeps slot 0 as the root, tags the root with this binding and marks it
 * dirty. invalidateAll, executeBindings and hasPendingBindings then only move a single flag
 * between 1 and 0.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.portfolio.platform.view.FlexibleTextView;

public class RecyclerLayoutBinding extends RecyclerBindingBase {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1;

    static {
        viewIdMap.put(2131363001, 1);
        viewIdMap.put(2131363002, 2);
        viewIdMap.put(2131362184, 3);
        viewIdMap.put(2131362185, 4);
        viewIdMap.put(2131362173, 5);
        viewIdMap.put(2131362179, 6);
        viewIdMap.put(2131362660, 7);
    }

    public RecyclerLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap));
    }

    private RecyclerLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The dividers come from slots 1 and 2 and are kept as plain View. Slots 5, 6, 3 and 4
        // become the left, right, title and bottom texts, and slot 7 becomes the list.
        super(bindingComponent, root, 0, (FlexibleTextView) bindings[5], (FlexibleTextView) bindings[6], (FlexibleTextView) bindings[3], (FlexibleTextView) bindings[4], (RecyclerView) bindings[7], (View) bindings[1], (View) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts, so the initial -1 also reports pending.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags2 = 0;
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
