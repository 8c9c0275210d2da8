/*
 * Builds a SettingsBinding from an inflated tree whose root is a ScrollView. mapBindings fills a
 * 12-slot array with the root and eleven id-tagged views, and the private constructor casts each
 * slot into the typed fields. One long dirty flag is set by invalidateAll(), cleared by
 * executeBindings() and read by hasPendingBindings(), all under the instance's monitor.
 * executeBindings() writes nothing to the views; it only clears the flag.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Switch;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.portfolio.platform.R;
import com.portfolio.platform.view.FlexibleTextView;

public class SettingsBindingImpl extends SettingsBinding {

    private static ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;
    private final ScrollView rootScroll;

    // View id -> index in the bound views array
    static {
        sViewsWithIds.put(2131361984, 1);
        sViewsWithIds.put(2131362667, 2);
        sViewsWithIds.put(2131362668, 3);
        sViewsWithIds.put(2131362952, 4);
        sViewsWithIds.put(2131361982, 5);
        sViewsWithIds.put(2131362435, 6);
        sViewsWithIds.put(2131362869, 7);
        sViewsWithIds.put(2131362779, 8);
        // Slot 9 is cast to FlexibleTextView and becomes textFour.
        sViewsWithIds.put(R.id.tv_detail, 9);
        sViewsWithIds.put(2131362868, 10);
        sViewsWithIds.put(2131362866, 11);
    }

    public SettingsBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // 12 is the slot count: the root at 0 plus slots 1–11 above.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 12, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Read and cleared in one locked step, so a concurrent invalidateAll() lands before or after the
            // clear, never between.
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
            // Repeated calls before a rebind all leave the same value 1, so they yield one pending
            // pass.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    private SettingsBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Slots are matched by position, e.g. slot 5 becomes headerLayout, slot 1 contentLayout,
        // and slot 8 must be a Switch; a wrong widget type throws ClassCastException.
        super(dataBindingComponent, view, 0, (ConstraintLayout) objArr[5], (ConstraintLayout) objArr[1], (ImageView) objArr[6], (RecyclerView) objArr[2], (RecyclerView) objArr[3], (Switch) objArr[8], (FlexibleTextView) objArr[11], (FlexibleTextView) objArr[10], (FlexibleTextView) objArr[7], (FlexibleTextView) objArr[9], (FlexibleTextView) objArr[4]);
        this.mDirtyFlags = -1;
        // Slot 0 is the layout's root and must be a ScrollView for this cast to succeed.
        this.rootScroll = (ScrollView) objArr[0];
        this.rootScroll.setTag((Object) null);
        setRootTag(view);
        // This runs last, so all fields are set before requestRebind() runs.
        invalidateAll();
    }
}
