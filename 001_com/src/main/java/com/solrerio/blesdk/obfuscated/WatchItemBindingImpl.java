/*
 * Concrete binding for WatchItemBinding. mapBindings walks the root once into a five-slot array.
 * Slot 0 is the ConstraintLayout root, which becomes the base field container rather than a
 * private field, and slots 1 to 4 come from sViewsWithIds. The constructor assigns the fields and
 * calls invalidateAll, and the overrides share one flag word under the instance lock.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.view.FlexibleTextView;

public class WatchItemBindingImpl extends WatchItemBinding {
    /**
     * Left null; the layout has no includes.
     */
    private static ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    // View ids mapped to their index in the bound views
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362458, 1);
        sViewsWithIds.put(2131362261, 2);
        sViewsWithIds.put(2131362260, 3);
        sViewsWithIds.put(2131362470, 4);
    }

    public WatchItemBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // Five slots: the root plus indexes 1 to 4.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private WatchItemBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] views) {
        // Slot to field: 0 container, 3 titleLabel, 2 subtitleLabel, 1 leftIcon and 4 rightIcon.
        super(dataBindingComponent, view, 0, (ConstraintLayout) views[0], (FlexibleTextView) views[3], (FlexibleTextView) views[2], (ImageView) views[1], (ImageView) views[4]);
        this.mDirtyFlags = -1;
        // Reaches the root through container, which the super call has already assigned.
        this.container.setTag(null);
        // Records this binding on the root view so it can be retrieved from it.
        setRootTag(view);
        // Leaves the flags at 1 with a rebind scheduled once the fields are in place.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Consumes the flags under the lock; nothing else is evaluated for this layout.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero only between an invalidateAll, or construction, and the next
            // executeBindings.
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
        // Issued outside the synchronized block, so the scheduled executeBindings can take the
        // lock.
        requestRebind();
    }
}
