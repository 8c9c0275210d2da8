/*
 * Concrete binding for the summary card. mapBindings fills an eight-slot array, with slot 0 for
 * the root and slots 1 to 7 for the id-tagged views. The private constructor casts those slots
 * into the superclass fields, stores this binding on the root and calls invalidateAll(), which
 * sets the dirty flag and requests a rebind. executeBindings() only clears the flag.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public class SummaryCardBindingImpl extends com.solrerio.blesdk.obfuscated.SummaryCardBinding {

    private static ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mRoot;
    /**
     * -1L sets every bit until invalidateAll() in the constructor replaces it with 1L.
     */
    private long mDirtyFlags = -1L;

    static {
        // set views that has id
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2 are the two plain Views, passed last to the superclass as topDivider and
        // bottomDivider.
        sViewsWithIds.put(2131363001, 1);
        sViewsWithIds.put(2131363002, 2);
        sViewsWithIds.put(2131362184, 3);
        sViewsWithIds.put(2131362185, 4);
        sViewsWithIds.put(2131362173, 5);
        sViewsWithIds.put(2131362179, 6);
        sViewsWithIds.put(2131362660, 7);
    }

    public SummaryCardBindingImpl(DataBindingComponent bindingComponent,
                                  View root) {
        // 8 covers slots 1 to 7 plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Flags are read and zeroed in one locked step, so an invalidateAll() on another thread is either
        // cleared here or seen afterwards.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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

    private SummaryCardBindingImpl(DataBindingComponent bindingComponent,
                                   View root,
                                   Object[] bindings) {
        // The four FlexibleTextViews are read from slots 5, 6, 3 and 4 in that order, which gives
        // valueText, unitText, titleText and labelText; slot 7 is the RecyclerView.
        super(bindingComponent, root, 0,
                (com.portfolio.platform.view.FlexibleTextView) bindings[5],
                (com.portfolio.platform.view.FlexibleTextView) bindings[6],
                (com.portfolio.platform.view.FlexibleTextView) bindings[3],
                (com.portfolio.platform.view.FlexibleTextView) bindings[4],
                (androidx.recyclerview.widget.RecyclerView) bindings[7],
                (android.view.View) bindings[1],
                (android.view.View) bindings[2]);
        // The tag on mRoot is cleared first, so after setRootTag(root) the root view's tag holds
        // this binding.
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
