/*
 * Wires a scrolling layout with a divider to its parent's fields. The root, five views found by id
 * in slots 2 to 6 and the scroll view in slot 1 go into a 7-slot array. They are cast to their
 * types in the parent's parameter order, and a rebind is then requested.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import com.portfolio.platform.R;

public class ScrollButtonBinding extends AbstractScrollButtonBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // The divider takes slot 2, so the constructor reads bindings[2] as a plain View and
        // bindings[3] as the back image.
        sViewsWithIds.put(R.id.divider_view, 2);
        sViewsWithIds.put(2131362434, 3);
        sViewsWithIds.put(2131362326, 4);
        sViewsWithIds.put(2131362211, 5);
        sViewsWithIds.put(2131362144, 6);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ScrollButtonBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ScrollButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.portfolio.platform.view.FlexibleButton) bindings[6]
                , (com.portfolio.platform.view.FlexibleTextView) bindings[5]
                , (com.portfolio.platform.view.FlexibleTextView) bindings[4]
                , (android.view.View) bindings[2]
                , (com.portfolio.platform.view.RTLImageView) bindings[3]
                , (android.widget.ScrollView) bindings[1]
                );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The scroll view in slot 1 is not found through this table; like the root, its tag is
        // cleared after mapping.
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            long dirtyFlags = mDirtyFlags;
            // Clearing under the lock pairs with invalidateAll, so a request made after the reset
            // remains pending.
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
