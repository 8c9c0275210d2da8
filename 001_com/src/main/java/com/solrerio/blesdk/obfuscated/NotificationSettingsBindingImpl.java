/*
 * Builds a NotificationSettingsBinding from an inflated view tree: mapBindings gathers the root
 * and fourteen id-tagged views into a 15-slot array, and the private constructor casts each slot
 * into the typed fields. Dirty state is one long. invalidateAll() sets it, executeBindings()
 * clears it and hasPendingBindings() reads it, each under the object's monitor. executeBindings()
 * writes nothing to the views beyond clearing that flag.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Switch;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.R;
import com.portfolio.platform.view.FlexibleTextView;
import com.portfolio.platform.view.RTLImageView;

public class NotificationSettingsBindingImpl extends NotificationSettingsBinding {

    private static ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;
    private final ConstraintLayout rootLayout;

    // View id -> index in the bound views array
    static {
        sViewsWithIds.put(2131362416, 1);
        // This slot, 2, is cast to FlexibleTextView and stored as textSix.
        sViewsWithIds.put(R.id.helper_text, 2);
        sViewsWithIds.put(2131362023, 3);
        sViewsWithIds.put(2131362483, 4);
        sViewsWithIds.put(2131362968, 5);
        sViewsWithIds.put(2131361952, 6);
        sViewsWithIds.put(2131361995, 7);
        sViewsWithIds.put(2131362461, 8);
        sViewsWithIds.put(2131362917, 9);
        sViewsWithIds.put(2131361949, 10);
        sViewsWithIds.put(2131361993, 11);
        sViewsWithIds.put(2131362452, 12);
        sViewsWithIds.put(2131362912, 13);
        sViewsWithIds.put(2131361948, 14);
    }

    public NotificationSettingsBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // 15 is the array size: slot 0 for the root plus slots 1–14 listed above.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 15, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Cleared under the lock invalidateAll() also takes, so a concurrent mark falls before or after
            // the clear.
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
            // Any number of invalidations collapse into the value 1, so calls made before the next
            // rebind leave a single pending pass.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    private NotificationSettingsBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The casts follow slot types, e.g. slot 14 must be a SwitchCompat for switchFirst and
        // slot 10 a plain Switch for switchPlain; a mismatch throws ClassCastException.
        super(dataBindingComponent, view, 0, (SwitchCompat) objArr[14], (Switch) objArr[10], (SwitchCompat) objArr[6], (ConstraintLayout) objArr[11], (ConstraintLayout) objArr[7], (ConstraintLayout) objArr[3], (RTLImageView) objArr[1], (RTLImageView) objArr[12], (RTLImageView) objArr[8], (RTLImageView) objArr[4], (FlexibleTextView) objArr[13], (FlexibleTextView) objArr[9], (FlexibleTextView) objArr[2], (FlexibleTextView) objArr[5]);
        this.mDirtyFlags = -1;
        // The layout's root must be a ConstraintLayout for this cast to succeed.
        this.rootLayout = (ConstraintLayout) objArr[0];
        this.rootLayout.setTag((Object) null);
        setRootTag(view);
        // This runs last, so all fields exist before requestRebind() is reached.
        invalidateAll();
    }
}
