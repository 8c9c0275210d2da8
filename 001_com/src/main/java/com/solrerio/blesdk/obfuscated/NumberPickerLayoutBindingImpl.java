/*
 * Creates the number-picker binding: mapBindings fills a seven-slot array from the id table, and
 * the private constructor casts and forwards the slots. The instance's dirty flag, read and
 * written under its own lock, tracks whether a rebind is pending. No values are bound to the
 * views.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.view.FlexibleButton;
import com.portfolio.platform.view.FlexibleTextView;
import com.portfolio.platform.view.NumberPicker;

public class NumberPickerLayoutBindingImpl extends NumberPickerLayoutBinding {

    private static ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 6 come from this table and slot 0 is the root, hence the 7 passed to
        // mapBindings.
        sViewsWithIds.put(2131362326, 1);
        sViewsWithIds.put(2131362533, 2);
        sViewsWithIds.put(2131362574, 3);
        sViewsWithIds.put(2131362576, 4);
        sViewsWithIds.put(2131362575, 5);
        sViewsWithIds.put(2131362140, 6);
    }

    public NumberPickerLayoutBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private NumberPickerLayoutBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 5 becomes pickerTwo and slot 4 becomes pickerThree, following the parent's
        // parameter order rather than slot order.
        super(bindingComponent, view, 0,
                (ConstraintLayout) bindings[0], (FlexibleButton) bindings[6], (FlexibleTextView) bindings[1],
                (LinearLayout) bindings[2], (NumberPicker) bindings[3], (NumberPicker) bindings[5],
                (NumberPicker) bindings[4]);
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Nothing is bound; only the dirty flags are cleared.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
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
            // Any nonzero value marks a pending rebind. requestRebind runs after the lock is
            // released, so the monitor is not held while the library schedules the pass.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
