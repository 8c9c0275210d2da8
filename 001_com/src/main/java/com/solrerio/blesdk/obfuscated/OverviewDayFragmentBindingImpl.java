/*
 * Concrete binding for the day-overview layout. The public constructor has mapBindings walk the
 * root and fill a 23-slot array, with the root at slot 0 and each id-tagged view at the slot given
 * by sViewsWithIds. The private constructor casts those slots into the superclass fields, clears
 * the root's tag, stores this binding on the root and calls invalidateAll(). No variables are
 * bound, so executeBindings() only clears the dirty flags.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.portfolio.platform.R;

public class OverviewDayFragmentBindingImpl extends com.solrerio.blesdk.obfuscated.OverviewDayFragmentBinding {

    private static ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mRoot;
    private long mDirtyFlags = -1L;

    static {
        // set views that has id
        sViewsWithIds = new SparseIntArray();
        // Slots run from 1 through 22 with no gaps. Adding a view needs a new slot here, a larger
        // count in the mapBindings call and a matching cast in the private constructor.
        sViewsWithIds.put(2131362022, 1);
        sViewsWithIds.put(2131362416, 2);
        // Two entries use R.id constants while the rest use integer literals; both serve only as
        // SparseIntArray keys, and the slot number is what the constructor reads.
        sViewsWithIds.put(R.id.helper_text, 3);
        sViewsWithIds.put(2131362006, 4);
        sViewsWithIds.put(2131362417, 5);
        sViewsWithIds.put(2131362221, 6);
        sViewsWithIds.put(2131362220, 7);
        sViewsWithIds.put(2131362498, 8);
        sViewsWithIds.put(2131362218, 9);
        sViewsWithIds.put(2131362216, 10);
        sViewsWithIds.put(2131362238, 11);
        sViewsWithIds.put(2131362465, 12);
        sViewsWithIds.put(R.id.app_bar_layout, 13);
        sViewsWithIds.put(2131362007, 14);
        sViewsWithIds.put(2131362594, 15);
        sViewsWithIds.put(2131362295, 16);
        sViewsWithIds.put(2131362251, 17);
        sViewsWithIds.put(2131362073, 18);
        sViewsWithIds.put(2131362510, 19);
        sViewsWithIds.put(2131363009, 20);
        sViewsWithIds.put(2131362289, 21);
        sViewsWithIds.put(2131362661, 22);
    }

    public OverviewDayFragmentBindingImpl(
            DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private OverviewDayFragmentBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // Each cast pairs by position with a superclass parameter, so slot order differs from
        // argument order: slot 13 is the AppBarLayout passed first, and slot 3 is the TextView
        // that becomes titleText. A wrong slot throws ClassCastException only when the types
        // differ; two slots of the same type swapped would go unnoticed.
        super(bindingComponent, root, 0,
                (com.google.android.material.appbar.AppBarLayout) bindings[13],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[4],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[14],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[1],
                (com.portfolio.platform.ui.view.chart.overview.OverviewDayChart) bindings[18],
                (com.portfolio.platform.view.FlexibleTextView) bindings[10],
                (com.portfolio.platform.view.FlexibleTextView) bindings[9],
                (com.portfolio.platform.view.FlexibleTextView) bindings[7],
                (com.portfolio.platform.view.FlexibleTextView) bindings[6],
                (com.portfolio.platform.view.FlexibleTextView) bindings[11],
                (com.portfolio.platform.view.FlexibleTextView) bindings[17],
                (com.portfolio.platform.view.FlexibleTextView) bindings[21],
                (com.portfolio.platform.view.FlexibleTextView) bindings[16],
                (android.widget.ImageView) bindings[2],
                (android.widget.ImageView) bindings[5],
                (android.widget.ImageView) bindings[12],
                (android.view.View) bindings[8],
                (android.widget.LinearLayout) bindings[19],
                (android.widget.ProgressBar) bindings[15],
                (androidx.recyclerview.widget.RecyclerView) bindings[22],
                (android.widget.TextView) bindings[3],
                (android.view.View) bindings[20]);
        // mRoot is slot 0. Its tag is cleared, and then setRootTag(root) stores this binding on
        // the root view, so later lookups of the binding from that view find it.
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking and clearing under one lock means an invalidateAll() running concurrently is not lost: it
        // lands either before the clear or after it.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until executeBindings() clears the flags, and again after any later invalidateAll().
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }
}
