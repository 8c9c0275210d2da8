/*
 * Turns one inflated layout into typed view references. The public constructor has mapBindings
 * walk the root's view tree into a ten-slot array using sViewsWithIds, and the private one casts
 * each slot into a field of BaseAlphabetIndexBinding. The three overrides share mDirtyFlags under
 * the instance lock to track whether a rebind is pending.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.portfolio.platform.R;

public class AlphabetIndexBinding extends BaseAlphabetIndexBinding

{
    private static ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // views
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    static {
        // Each entry maps a view id to its slot, with slot 0 kept for the root. An id not found in
        // the inflated tree leaves its slot, and so its field, null.
        sViewsWithIds.put(2131361879, 1);
        sViewsWithIds.put(2131362326, 2);
        sViewsWithIds.put(2131362718, 3);
        sViewsWithIds.put(R.id.clear_image, 4);
        sViewsWithIds.put(2131362271, 5);
        sViewsWithIds.put(2131362498, 6);
        sViewsWithIds.put(2131362214, 7);
        sViewsWithIds.put(2131362802, 8);
        sViewsWithIds.put(R.id.alphabet_index, 9);
    }

    public AlphabetIndexBinding(DataBindingComponent bindingComponent, View root) {
        // Ten slots: the root at 0 plus the nine ids mapped to slots 1 through 9. A new id needs
        // this count raised, or its index falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private AlphabetIndexBinding(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        // Arguments follow the base parameter order, not slot order, so clearImage comes from slot
        // 4 and alphabetIndex from slot 9. A view whose class doesn't fit its cast throws
        // ClassCastException here.
        super(bindingComponent, root, 0
                , (com.portfolio.platform.view.RTLImageView) bindings[1]
                , (android.widget.ImageView) bindings[4]
                , (com.portfolio.platform.view.FlexibleTextView) bindings[7]
                , (com.portfolio.platform.view.FlexibleTextView) bindings[5]
                , (com.portfolio.platform.view.FlexibleTextView) bindings[2]
                , (android.view.View) bindings[6]
                , (com.portfolio.platform.view.recyclerview.RecyclerViewAlphabetIndex) bindings[9]
                , (com.portfolio.platform.view.FlexibleEditText) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and clears the flags but writes to no view. Afterwards hasPendingBindings
            // returns false until invalidateAll runs again.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
