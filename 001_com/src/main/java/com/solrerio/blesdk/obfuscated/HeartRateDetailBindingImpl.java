/*
 * Builds the detail binding from an inflated view. A static table pairs each key with a slot from
 * 1 to 23, and mapBindings fills a 24-slot array. The constructor casts the slots into the typed
 * fields, then marks the binding dirty. The dirty-flag methods follow the same set, clear and test
 * pattern under one lock.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.portfolio.platform.R;
import com.portfolio.platform.view.FlexibleTextView;
import com.portfolio.platform.view.chart.TodayHeartRateChart;

public class HeartRateDetailBindingImpl extends HeartRateDetailBinding {

    private static ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final ConstraintLayout rootLayout;
    /**
     * Starts at -1 (all bits set) so the binding reads as pending until the first executeBindings.
     * The constructor's invalidateAll then overwrites it with 1.
     */
    private long mDirtyFlags = -1L;

    static {
        // Each entry gives one view its slot; slot 0 is reserved for the root, so 23 entries plus
        // the root make the 24 passed to mapBindings.
        sViewsWithIds.put(2131362022, 1);
        sViewsWithIds.put(2131362416, 2);
        sViewsWithIds.put(R.id.helper_text, 3);
        sViewsWithIds.put(2131362006, 4);
        sViewsWithIds.put(2131362417, 5);
        sViewsWithIds.put(2131362221, 6);
        sViewsWithIds.put(2131362220, 7);
        sViewsWithIds.put(2131362498, 8);
        sViewsWithIds.put(2131361984, 9);
        sViewsWithIds.put(2131362348, 10);
        sViewsWithIds.put(R.id.unit_label, 11);
        sViewsWithIds.put(2131362304, 12);
        sViewsWithIds.put(2131362731, 13);
        sViewsWithIds.put(2131362280, 14);
        sViewsWithIds.put(2131362279, 15);
        sViewsWithIds.put(2131362287, 16);
        sViewsWithIds.put(2131362465, 17);
        sViewsWithIds.put(R.id.app_bar_layout, 18);
        sViewsWithIds.put(2131362073, 19);
        sViewsWithIds.put(2131362510, 20);
        sViewsWithIds.put(2131363009, 21);
        sViewsWithIds.put(2131362289, 22);
        sViewsWithIds.put(2131362661, 23);
    }

    public HeartRateDetailBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 24, sIncludes, sViewsWithIds));
    }

    private HeartRateDetailBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The slot-to-field mapping does not follow slot order. For example, slot 18 becomes
        // appBarLayout, slot 1 becomes headerLayout, and slot 11, keyed by R.id.unit_label,
        // becomes textSixth. Slot 3, keyed by R.id.helper_text, becomes textEmpty. A view of a
        // different type in any slot makes its cast throw ClassCastException during construction.
        super(dataBindingComponent, view, 0, (AppBarLayout) bindings[18], (ConstraintLayout) bindings[9], (ConstraintLayout) bindings[4], (ConstraintLayout) bindings[1],
                (TodayHeartRateChart) bindings[19], (FlexibleTextView) bindings[7], (FlexibleTextView) bindings[6], (FlexibleTextView) bindings[15],
                (FlexibleTextView) bindings[14],
                (FlexibleTextView) bindings[16], (FlexibleTextView) bindings[22], (FlexibleTextView) bindings[12], (FlexibleTextView) bindings[11], (Guideline) bindings[10], (ImageView) bindings[2], (ImageView) bindings[5], (ImageView) bindings[17],
                (View) bindings[8], (LinearLayout) bindings[20],
                (RecyclerView) bindings[23], (View) bindings[13], (TextView) bindings[3], (View) bindings[21]);
        // Slot 0 must hold the root ConstraintLayout; its tag is cleared, and setRootTag then
        // stores this binding on the given view.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Marks the binding dirty and requests a rebind right after construction, so the first
        // frame sees a pending binding.
        invalidateAll();
    }

    // Nothing is bound here; only the dirty flags are reset.
    @Override
    public void executeBindings() {
        synchronized (this) {
            // The flags are read and cleared together under the lock, so an invalidateAll on
            // another thread is never lost between the read and the clear.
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
            // Any nonzero flag value, whatever bits it has, counts as pending.
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }
}
