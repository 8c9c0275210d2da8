/*
 * Builds the binding from a fifteen-slot array that mapBindings fills using the id table. Fourteen
 * slots go to the parent, and slot 0, the root ConstraintLayout, is kept in a private field. A
 * dirty flag guarded by the instance's monitor tracks whether a rebind is pending: invalidateAll
 * sets it, executeBindings clears it and hasPendingBindings reads it. No values are bound.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.R;
import com.portfolio.platform.view.FlexibleTextView;
import com.portfolio.platform.view.RTLImageView;

public class ProfileItemLayoutBindingImpl extends ProfileItemLayoutBinding {

    private static ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 14 come from this table and slot 0 is the root, giving the 15 passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362416, 1);
        sViewsWithIds.put(R.id.helper_text, 2);
        sViewsWithIds.put(2131362438, 3);
        sViewsWithIds.put(R.id.tv_subtitle, 4);
        sViewsWithIds.put(2131362945, 5);
        sViewsWithIds.put(2131362928, 6);
        sViewsWithIds.put(2131362276, 7);
        sViewsWithIds.put(2131362774, 8);
        sViewsWithIds.put(2131362237, 9);
        sViewsWithIds.put(2131361999, 10);
        sViewsWithIds.put(2131362274, 11);
        sViewsWithIds.put(2131362275, 12);
        sViewsWithIds.put(2131362272, 13);
        sViewsWithIds.put(2131362273, 14);
    }

    private final ConstraintLayout mRootLayout;
    private long mDirtyFlags;

    public ProfileItemLayoutBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 15, sIncludes, sViewsWithIds));
    }

    private ProfileItemLayoutBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The parent's rootLayout field gets slot 10, not the root view in slot 0. For example,
        // R.id.helper_text maps to slot 2, which is passed last as helperText, and
        // R.id.tv_subtitle's slot 4 becomes textSeven.
        super(bindingComponent, view, 0,
                (ConstraintLayout) bindings[10], (FlexibleTextView) bindings[9], (FlexibleTextView) bindings[13],
                (FlexibleTextView) bindings[14], (FlexibleTextView) bindings[11], (FlexibleTextView) bindings[12],
                (FlexibleTextView) bindings[7], (RTLImageView) bindings[1], (ImageView) bindings[3],
                (SwitchCompat) bindings[8], (FlexibleTextView) bindings[4], (FlexibleTextView) bindings[6],
                (FlexibleTextView) bindings[5], (FlexibleTextView) bindings[2]);
        // Set here rather than at declaration; invalidateAll below then changes it to 1.
        this.mDirtyFlags = -1;
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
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
            // Nonzero from construction until executeBindings runs.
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
}
