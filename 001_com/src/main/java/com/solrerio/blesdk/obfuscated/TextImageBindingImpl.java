/*
 * Concrete TextImageBinding. The public constructor maps a five-slot array, and the private one
 * casts slots 4, 2, 3 and 1 into the base fields while keeping the slot-0 ConstraintLayout root
 * itself. A single mDirtyFlags long under the instance lock records pending work: invalidateAll
 * sets it and requests a rebind, executeBindings clears it, and hasPendingBindings reports it.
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

public class TextImageBindingImpl extends TextImageBinding {

    // Views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    // View ids mapped to their index in the bindings array
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Four ids fill slots 1 to 4; slot 0 is the root view.
        sViewsWithIds.put(2131362490, 1);
        sViewsWithIds.put(R.id.status_label, 2);
        sViewsWithIds.put(R.id.ftv_workout_value, 3);
        sViewsWithIds.put(R.id.detail_label, 4);
    }

    private static ViewDataBinding.IncludedLayouts sIncludes = null;

    // Non-zero while bindings are pending
    private long mDirtyFlags = 0xffffffffffffffffL;

    public TextImageBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 is slot 0 plus four id slots (1 + 4).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private TextImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // valueText comes from slot 4, unitText from 2, titleText from 3 and iconImage from 1.
        super(bindingComponent, root, 0
                , (FlexibleTextView) bindings[4]
                , (FlexibleTextView) bindings[2]
                , (FlexibleTextView) bindings[3]
                , (AppCompatImageView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag after mapBindings has placed it in slot 0.
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Runs last, so every field is set before the flags move from all ones to 0x1 and the
        // first rebind is requested.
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
        // Resets the flags to zero under the lock, after which hasPendingBindings is false until
        // invalidateAll runs again.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
