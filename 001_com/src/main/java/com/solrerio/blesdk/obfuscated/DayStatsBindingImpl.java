/*
 * Concrete stats row binding. The public constructor has mapBindings fill an eight-slot array; the
 * private constructor casts those slots into DayStatsBinding's fields and tags the root. A single
 * mDirtyFlags long, held under the instance lock, records pending work: invalidateAll sets it and
 * requests a rebind, executeBindings clears it, and hasPendingBindings tests it.
 * DayStatsContainerBindingImpl calls into these methods for its nested instance.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.view.FlexibleTextView;

public class DayStatsBindingImpl extends DayStatsBinding {

    // View ids mapped to their index in the bindings array
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Seven ids fill slots 1 to 7; slot 0 is the root.
        sViewsWithIds.put(2131362221, 1);
        sViewsWithIds.put(2131362220, 2);
        sViewsWithIds.put(2131362498, 3);
        sViewsWithIds.put(2131362218, 4);
        sViewsWithIds.put(2131362216, 5);
        sViewsWithIds.put(2131362238, 6);
        sViewsWithIds.put(2131362268, 7);
    }

    private static ViewDataBinding.IncludedLayouts sIncludes = null;

    // Non-zero while bindings are pending
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DayStatsBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 8 is the root slot plus seven id slots (1 + 7).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private DayStatsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The label numbers do not follow slot order: label1 comes from slot 5, label2 from 4,
        // label3 from 2, label4 from 1 and label5 from 6, while valueText is slot 7 and divider
        // slot 3.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (FlexibleTextView) bindings[5]
                , (FlexibleTextView) bindings[4]
                , (FlexibleTextView) bindings[2]
                , (FlexibleTextView) bindings[1]
                , (FlexibleTextView) bindings[6]
                , (FlexibleTextView) bindings[7]
                , (View) bindings[3]
        );
        // Clears the slot-0 root's tag now that mapping is done.
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Sets the flags from all ones to 0x1 and requests the first rebind after every field is
        // assigned.
        invalidateAll();
    }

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
        // Resets the flags to zero under the lock, which makes hasPendingBindings false. When this
        // binding is nested, a container's check for pending work therefore sees it as clean.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
