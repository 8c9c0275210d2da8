/*
 * Concrete binding that extends ActivityWorkoutDayBinding. The public constructor maps a five-slot
 * array; the private one passes slots 4, 2, 3 and 1 to the superclass constructor and keeps the
 * slot-0 ConstraintLayout root itself. Its id table and slot mapping match TextImageBindingImpl
 * entry for entry. One mDirtyFlags long under the instance lock is set by invalidateAll, cleared
 * by executeBindings and tested by hasPendingBindings.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.R;
import com.portfolio.platform.view.FlexibleTextView;

public class StatsItemBindingImpl extends ActivityWorkoutDayBinding {

    // Views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    // View ids mapped to their index in the bindings array
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Four ids fill slots 1 to 4; slot 0 is the root.
        sViewsWithIds.put(2131362490, 1);
        sViewsWithIds.put(R.id.status_label, 2);
        sViewsWithIds.put(R.id.ftv_workout_value, 3);
        sViewsWithIds.put(R.id.detail_label, 4);
    }

    private static ViewDataBinding.IncludedLayouts sIncludes = null;

    // Non-zero while bindings are pending
    private long mDirtyFlags = 0xffffffffffffffffL;

    public StatsItemBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 is the root slot plus four id slots (1 + 4).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private StatsItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives three FlexibleTextView arguments from slots 4, 2 and 3, then an
        // AppCompatImageView from slot 1, in that order.
        super(bindingComponent, root, 0
                , (FlexibleTextView) bindings[4]
                , (FlexibleTextView) bindings[2]
                , (FlexibleTextView) bindings[3]
                , (AppCompatImageView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag now that mapping has placed it.
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Moves the flags from all ones to 0x1 and requests the first rebind after every field is
        // set.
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
        // Resets the flags to zero under the lock, so hasPendingBindings returns false until the
        // next invalidateAll.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
