/*
 * Builds a RecyclerBinding from an inflated tree whose ConstraintLayout root holds one id-tagged
 * RecyclerView. mapBindings returns a two-slot array, and the private constructor casts slot 1
 * into recyclerView and keeps slot 0 as the root. invalidateAll(), executeBindings() and
 * hasPendingBindings() set, clear and read one long dirty flag under the instance lock.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerBindingImpl extends RecyclerBinding {

    private static ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;
    private final ConstraintLayout rootLayout;

    // View id -> index in the bound views array
    static {
        sViewsWithIds.put(2131362662, 1);
    }

    public RecyclerBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // 2 slots: the root at 0 and the RecyclerView at 1, matching the single sViewsWithIds
        // entry.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Cleared under the same lock invalidateAll() takes, so a concurrent mark is not lost mid-update.
            long j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    private RecyclerBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 0, (RecyclerView) objArr[1]);
        // -1 marks all bits dirty until invalidateAll() below replaces it with 1; both are
        // nonzero, so hasPendingBindings() is true until the first executeBindings().
        this.mDirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) objArr[0];
        this.rootLayout.setTag((Object) null);
        setRootTag(view);
        // This runs last, so the fields are set before requestRebind() is reached.
        invalidateAll();
    }
}
