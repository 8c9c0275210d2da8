/*
 * Binds a scrolling layout with no variables to the views in ScrollListBaseBinding. mapBindings
 * collects 9 views from the root using sViewsWithIds. The private constructor casts eight of them
 * for the superclass and keeps slot 0, the root, as a ScrollView. mDirtyFlags, guarded by this
 * object's lock, records whether a binding pass is still pending.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import com.portfolio.platform.R;

public class ScrollListBinding extends ScrollListBaseBinding {

    private static ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Eight ids map to slots 1 to 8, and one of them uses the named constant R.id.tv_detail. Slot
     * 0 belongs to the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;

    /**
     * The root from slot 0. The cast requires the layout's root to be a ScrollView.
     */
    private final android.widget.ScrollView scrollView;

    static {
        sViewsWithIds.put(2131361984, 1);
        sViewsWithIds.put(2131362667, 2);
        sViewsWithIds.put(2131362677, 3);
        sViewsWithIds.put(2131362953, 4);
        sViewsWithIds.put(2131362935, 5);
        sViewsWithIds.put(R.id.tv_detail, 6);
        sViewsWithIds.put(2131362934, 7);
        sViewsWithIds.put(2131362933, 8);
    }

    public ScrollListBinding(DataBindingComponent bindingComponent, View root) {
        // 9 slots is the root plus eight mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        // The layout has no variables; only the dirty flags are cleared.
        synchronized(this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Marks one pending pass; any nonzero value counts as pending.
            this.mDirtyFlags = 1L;
        }

        // Requested after the lock is released, and it leads to executeBindings clearing the flag.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.mDirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    private ScrollListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the superclass parameter order: 1, 2 and 3 become rootLayout and the two
        // lists, then slots 8, 7, 5, 6 and 4 become firstText through fourthText. A type mismatch
        // at any slot makes the cast throw.
        super(bindingComponent, root, 0, ((androidx.constraintlayout.widget.ConstraintLayout) bindings[1]), ((androidx.recyclerview.widget.RecyclerView) bindings[2]), ((androidx.recyclerview.widget.RecyclerView) bindings[3]), ((com.portfolio.platform.view.FlexibleTextView) bindings[8]), ((com.portfolio.platform.view.FlexibleTextView) bindings[7]), ((com.portfolio.platform.view.FlexibleTextView) bindings[5]), ((com.portfolio.platform.view.FlexibleTextView) bindings[6]), ((com.portfolio.platform.view.FlexibleTextView) bindings[4]));
        // -1 keeps the binding dirty until invalidateAll writes 1.
        this.mDirtyFlags = -1L;
        this.scrollView = ((android.widget.ScrollView) bindings[0]);
        // Clears the root's tag now that mapBindings has read it.
        this.scrollView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass.
        invalidateAll();
    }
}
