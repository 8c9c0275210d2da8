package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerTextBindingImpl extends RecyclerTextBinding {

    private static ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;
    private final ConstraintLayout rootLayout;

    // View id -> index in the bound views array
    static {
        sViewsWithIds.put(2131362865, 1);
        sViewsWithIds.put(2131362666, 2);
    }

    public RecyclerTextBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // 3 is the root at index 0 plus the two mapped views.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Read and cleared in one locked step, so a concurrent invalidateAll() lands before or after the
            // clear, never between.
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

    private RecyclerTextBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The list is index 2 and the text view index 1, the reverse of the argument order.
        super(dataBindingComponent, view, 0, (RecyclerView) objArr[2], (TextView) objArr[1]);
        // Starts with all bits set, and invalidateAll() below narrows it to 1.
        this.mDirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) objArr[0];
        this.rootLayout.setTag((Object) null);
        setRootTag(view);
        // This runs last, so both views and the root are assigned before requestRebind() runs.
        invalidateAll();
    }
}
