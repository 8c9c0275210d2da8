/*
 * Builds an EditSearchBinding from an inflated view tree: the public constructor has
 * ViewDataBinding.mapBindings collect the root and six id-tagged views into an array, and the
 * private constructor casts each slot to its field. A single long mDirtyFlags tracks whether a
 * rebind is due. invalidateAll() sets it and schedules a rebind, executeBindings() clears it, and
 * hasPendingBindings() reads it, each under the instance's own lock. executeBindings() pushes no
 * values to the views; it only clears the flag.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.uirenew.customview.RecyclerViewEmptySupport;
import com.portfolio.platform.view.FlexibleEditText;
import com.portfolio.platform.view.FlexibleTextView;

public class EditSearchBindingImpl extends EditSearchBinding {

    private static ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;
    private final ConstraintLayout rootLayout;

    // View id -> index in the bound views array
    static {
        sViewsWithIds.put(2131361937, 1);
        sViewsWithIds.put(2131362119, 2);
        sViewsWithIds.put(2131361931, 3);
        sViewsWithIds.put(2131361927, 4);
        sViewsWithIds.put(2131362683, 5);
        sViewsWithIds.put(2131362940, 6);
    }

    public EditSearchBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // 7 is the array length: the root in slot 0 plus slots 1–6 from sViewsWithIds. sIncludes
        // is never assigned, so null is passed for included layouts.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        // Read and cleared under the same lock invalidateAll() takes, so a concurrent mark falls either
        // before or after the clear.
        synchronized (this) {
            long j = this.mDirtyFlags;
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
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    private EditSearchBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Slots map by position to the super parameters, e.g. slot 4 becomes textTitle and slot 1
        // containerLayout; a view of another type at a slot throws ClassCastException.
        super(dataBindingComponent, view, 0, (FlexibleTextView) objArr[4], (ImageView) objArr[3], (ConstraintLayout) objArr[1], (FlexibleEditText) objArr[2], (RecyclerViewEmptySupport) objArr[5], (FlexibleTextView) objArr[6]);
        this.mDirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) objArr[0];
        this.rootLayout.setTag((Object) null);
        setRootTag(view);
        // This runs last, so every field is assigned before requestRebind() is reached.
        invalidateAll();
    }
}
