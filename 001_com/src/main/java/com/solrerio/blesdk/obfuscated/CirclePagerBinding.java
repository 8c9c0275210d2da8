/*
 * Binds a layout whose root is a ConstraintLayout to six typed views. A static table maps six view
 * ids to slots 1 to 6, and mapBindings fills a seven-slot array with the root in slot 0. The
 * private constructor casts each slot and hands the views to CirclePagerBindingBase. One
 * dirty-flag word, guarded by the instance lock, records a pending rebind: invalidateAll sets it
 * and executeBindings clears it without writing to any view.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.R;
import com.portfolio.platform.view.FlexibleTextView;
import com.portfolio.platform.view.indicator.CirclePageIndicator;
import com.portfolio.platform.view.recyclerview.RecyclerViewPager;

public class CirclePagerBinding extends CirclePagerBindingBase {

    /**
     * Never assigned in this class, so mapBindings receives null here and resolves no included
     * layouts.
     */
    private static ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Keys are view ids and values are slots in the array mapBindings returns; the count
        // passed below must be the highest slot plus one for the root, 6 + 1 = 7.
        sViewsWithIds.put(2131362329, 1);
        sViewsWithIds.put(2131362631, 2);
        sViewsWithIds.put(2131362213, 3);
        sViewsWithIds.put(2131362330, 4);
        sViewsWithIds.put(R.id.recycler_pager, 5);
        sViewsWithIds.put(2131362390, 6);
    }

    private final ConstraintLayout rootLayout;

    public CirclePagerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private CirclePagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot from 1 to 6 is used exactly once, for example slot 3 for labelPeriod and slot
        // 1 for labelUnit; a cast that disagrees with the inflated view type throws
        // ClassCastException here, and localFieldCount 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
                , (FlexibleTextView) bindings[3]
                , (FlexibleTextView) bindings[1]
                , (FlexibleTextView) bindings[4]
                , (CirclePageIndicator) bindings[6]
                , (ProgressBar) bindings[2]
                , (RecyclerViewPager) bindings[5]
        );

        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clearing the root's tag and then calling setRootTag stores this binding on the root
        // view, so it can later be retrieved from that view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag; requestRebind then schedules executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * All bits are set once field initializers run after the superclass constructor, and the
     * constructor's invalidateAll then narrows the word to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
