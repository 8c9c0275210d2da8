/*
 * Builds the profile binding from an inflated view whose root is a RelativeLayout. mapBindings
 * fills a 17-slot array from a key table covering slots 1 to 16. The constructor casts each slot
 * into the field it belongs to, then marks everything dirty. The remaining methods keep a single
 * flag word under the instance lock. invalidateAll sets it, executeBindings clears it, and
 * hasPendingBindings tests it.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.R;
import com.portfolio.platform.view.CustomizeWidget;
import com.portfolio.platform.view.FlexibleTextView;

public class ProfileBindingImpl extends ProfileBinding {

    private static ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * The root is a RelativeLayout here, not a ConstraintLayout, so slot 0 must hold that type or
     * the constructor's cast fails.
     */
    private final RelativeLayout rootLayout;
    /**
     * Begins at -1 so the binding reads as pending; the constructor then sets it to 1 through
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        // Sixteen keyed slots plus the root at slot 0 account for the 17 passed to mapBindings.
        sViewsWithIds.put(2131362021, 1);
        sViewsWithIds.put(2131361811, 2);
        sViewsWithIds.put(R.id.helper_text, 3);
        sViewsWithIds.put(2131362536, 4);
        sViewsWithIds.put(2131361908, 5);
        sViewsWithIds.put(2131361924, 6);
        sViewsWithIds.put(2131361920, 7);
        sViewsWithIds.put(2131362871, 8);
        sViewsWithIds.put(2131363061, 9);
        sViewsWithIds.put(2131362904, 10);
        sViewsWithIds.put(2131363064, 11);
        sViewsWithIds.put(2131362927, 12);
        sViewsWithIds.put(2131363059, 13);
        sViewsWithIds.put(2131362863, 14);
        sViewsWithIds.put(2131362884, 15);
        sViewsWithIds.put(2131362841, 16);
    }

    public ProfileBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 17, sIncludes, sViewsWithIds));
    }

    private ProfileBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The mapping skips around the slots. For example, slot 1 becomes rootContainer, slot 3
        // (keyed by R.id.helper_text) becomes textTitle, and slot 16 becomes textFourth. The three
        // widgets take slots 13, 9 and 11 in that order. A view of the wrong type at any slot
        // fails its cast during construction.
        super(dataBindingComponent, view, 0, (ImageView) bindings[2], (FlexibleTextView) bindings[5], (FlexibleTextView) bindings[7],
                (FlexibleTextView) bindings[6], (ConstraintLayout) bindings[1], (LinearLayout) bindings[4], (FlexibleTextView) bindings[16],
                (FlexibleTextView) bindings[14], (FlexibleTextView) bindings[8], (FlexibleTextView) bindings[15],
                (FlexibleTextView) bindings[10], (FlexibleTextView) bindings[12], (TextView) bindings[3], (CustomizeWidget) bindings[13],
                (CustomizeWidget) bindings[9], (CustomizeWidget) bindings[11]);
        // Slot 0 must be the root. Clearing its tag and calling setRootTag leaves this binding
        // stored on the view.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Leaves the binding pending right after construction, with a rebind requested.
        invalidateAll();
    }

    // Nothing is bound here; only the dirty flags are reset.
    @Override
    public void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Read and reset together under the lock, so an invalidation from another thread is
            // not lost in between.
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
            // Only zero means idle; the initial -1 and the 1 from invalidateAll both report
            // pending.
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }
}
