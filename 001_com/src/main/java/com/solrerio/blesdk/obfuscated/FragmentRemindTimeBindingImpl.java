/*
 * Maps a five-slot layout onto NumberPickerBinding. mapBindings fills slot 0 with the root and
 * slots 1 to 4 from sViewsWithIds, and the private constructor passes all five slots, the root
 * included, to the superclass. This class keeps no view field of its own, only the dirty flags
 * guarded by the instance lock.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class FragmentRemindTimeBindingImpl extends NumberPickerBinding

{
    private static ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(2131362326, 1);
        sViewsWithIds.put(2131362533, 2);
        sViewsWithIds.put(2131362573, 3);
        sViewsWithIds.put(2131362140, 4);
    }

    public FragmentRemindTimeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root plus four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentRemindTimeBindingImpl(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        // The root ConstraintLayout from slot 0 is the first argument, the NumberPicker comes from
        // slot 3 and the FlexibleButton from slot 4.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (com.portfolio.platform.view.FlexibleButton) bindings[4]
                , (com.portfolio.platform.view.FlexibleTextView) bindings[1]
                , (android.widget.LinearLayout) bindings[2]
                , (com.portfolio.platform.view.NumberPicker) bindings[3]
        );
        // contentLayout is inherited. Its tag is cleared before setRootTag stores this binding on
        // the root.
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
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
