/*
 * Creates the concrete checkable-rows binding. It maps an inflated tree into a thirteen-slot array
 * by view id and hands the typed slots to the parent. It also tracks one dirty bit: invalidateAll
 * sets it and schedules a pass, hasPendingBindings reports it while set, and executeBindings
 * clears it under the same lock.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.view.FlexibleTextView;

@SuppressWarnings("unchecked")
public class CheckableRowsBindingImpl extends CheckableRowsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Twelve ids map to slots 1 through 12, and slot 0 is the root. The constructor depends on
     * these exact slot numbers.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362416, 1);
        sViewsWithIds.put(2131362326, 2);
        sViewsWithIds.put(2131361979, 3);
        sViewsWithIds.put(2131361809, 4);
        sViewsWithIds.put(2131362532, 5);
        sViewsWithIds.put(2131362600, 6);
        sViewsWithIds.put(2131362160, 7);
        sViewsWithIds.put(2131362019, 8);
        sViewsWithIds.put(2131361810, 9);
        sViewsWithIds.put(2131362531, 10);
        sViewsWithIds.put(2131362599, 11);
        sViewsWithIds.put(2131362161, 12);
    }
    // views
    private final ConstraintLayout mboundView0;

    public CheckableRowsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 13 is the root slot plus twelve mapped ids. Adding an id means raising this count and
        // casting the new slot in the constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private CheckableRowsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are not consumed in order. firstCheck reads slot 4 and secondCheck slot 9, while
        // rowThree reads slot 10 and rowFour slot 5. A slot whose view has another type throws
        // ClassCastException.
        super(bindingComponent, root, 0
                , (AppCompatCheckBox) bindings[4]
                , (AppCompatCheckBox) bindings[9]
                , (ConstraintLayout) bindings[3]
                , (ConstraintLayout) bindings[8]
                , (FlexibleTextView) bindings[7]
                , (FlexibleTextView) bindings[12]
                , (FlexibleTextView) bindings[2]
                , (ImageView) bindings[1]
                , (ConstraintLayout) bindings[10]
                , (ConstraintLayout) bindings[5]
                , (FlexibleTextView) bindings[11]
                , (FlexibleTextView) bindings[6]
                );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root tag is cleared once mapping is done, and setRootTag then links this binding to
        // the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag; writing it under the lock keeps it consistent with
                // hasPendingBindings and executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flag makes hasPendingBindings return false; no view is written, so the
            // pass changes nothing else.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
