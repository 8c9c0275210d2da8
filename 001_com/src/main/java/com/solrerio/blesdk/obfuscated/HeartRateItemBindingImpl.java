/*
 * Builds the row binding from an inflated view. mapBindings fills an 8-slot array, using slot 0
 * for the root and slots 1 to 7 for the keyed views. The constructor casts each slot into the
 * matching field and calls invalidateAll. After that, executeBindings, invalidateAll and
 * hasPendingBindings share one flag word under the instance lock.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.portfolio.platform.view.FlexibleTextView;

public class HeartRateItemBindingImpl extends HeartRateItemBinding {

    private static ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final ConstraintLayout rootLayout;
    /**
     * Initialised to -1 so the binding counts as pending from the start. The constructor's
     * invalidateAll then sets it to 1.
     */
    private long mDirtyFlags = -1L;

    static {
        // Seven keyed slots plus the root at slot 0 give the 8 slots requested from mapBindings.
        sViewsWithIds.put(2131363001, 1);
        sViewsWithIds.put(2131363002, 2);
        sViewsWithIds.put(2131362184, 3);
        sViewsWithIds.put(2131362185, 4);
        sViewsWithIds.put(2131362173, 5);
        sViewsWithIds.put(2131362179, 6);
        sViewsWithIds.put(2131362660, 7);
    }

    public HeartRateItemBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private HeartRateItemBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slots map out of order. The dividers take slots 1 and 2, textTitle takes slot 3,
        // textThird slot 4, textFirst slot 5, textSecond slot 6 and the list slot 7. A view of the
        // wrong type at any slot fails its cast here.
        super(dataBindingComponent, view, 0, (FlexibleTextView) bindings[5], (FlexibleTextView) bindings[6], (FlexibleTextView) bindings[3], (FlexibleTextView) bindings[4],
                (RecyclerView) bindings[7], (View) bindings[1], (View) bindings[2]);
        // Slot 0 must be the root ConstraintLayout. Its tag is cleared before setRootTag records
        // this binding on the view.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    // Nothing is bound here; only the dirty flags are reset.
    @Override
    public void executeBindings() {
        synchronized (this) {
            // Taken and zeroed under the lock invalidateAll uses, so a concurrent invalidation is
            // either consumed here or left pending.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Zero means no rebind is pending; every other value, including the initial -1,
            // reports pending.
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }
}
