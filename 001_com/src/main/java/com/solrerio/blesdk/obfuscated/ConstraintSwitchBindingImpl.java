/*
 * Concrete binding for the hybrid notification switch row. The public constructor maps the view
 * tree into a six-slot array, and the private constructor casts the slots into
 * ConstraintSwitchBinding's fields and tags the root with this binding. The mDirtyFlags long,
 * guarded by the instance lock, is set by invalidateAll, cleared by executeBindings and tested by
 * hasPendingBindings.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.view.FlexibleTextView;

public class ConstraintSwitchBindingImpl extends ConstraintSwitchBinding {

    // View ids mapped to their index in the bindings array
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Five ids fill slots 1 to 5; slot 0 is for the root view.
        sViewsWithIds.put(2131362411, 1);
        sViewsWithIds.put(2131362531, 2);
        sViewsWithIds.put(2131362198, 3);
        sViewsWithIds.put(2131362202, 4);
        sViewsWithIds.put(2131362771, 5);
    }

    private static ViewDataBinding.IncludedLayouts sIncludes = null;

    // Non-zero while bindings are pending
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ConstraintSwitchBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 6 is slot 0 plus five id slots (1 + 5).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ConstraintSwitchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is contentLayout, 3 and 4 the title and subtitle, 1 the icon, 2 rowLayout, and 5
        // the switch.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (FlexibleTextView) bindings[3]
                , (FlexibleTextView) bindings[4]
                , (ImageView) bindings[1]
                , (ConstraintLayout) bindings[2]
                , (SwitchCompat) bindings[5]
        );
        // Clears the tag of the slot-0 layout after mapping has read it.
        this.contentLayout.setTag(null);

        setRootTag(root);
        // The flags move from all ones to 0x1, and a rebind is scheduled once the fields are
        // ready.
        invalidateAll();
    }

    /**
     * Reads under the same lock that invalidateAll and executeBindings write under, so a change
     * made on another thread is seen.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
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
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
