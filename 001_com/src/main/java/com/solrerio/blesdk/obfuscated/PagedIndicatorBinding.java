/*
 * Binds a layout with a RelativeLayout root to thirteen views and passes them to the
 * PagerLayoutBinding constructor. Its id table matches PagedIndicatorAltBinding's except for one
 * extra id in slot 4, cast to ImageButton. That entry shifts every later slot up by one, so
 * mapBindings is called with 14 instead of 13. Rebind state lives in one lock-guarded flag word
 * that the constructor sets through invalidateAll and executeBindings clears.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.R;
import com.portfolio.platform.view.FlexibleTextView;
import com.portfolio.platform.view.indicator.CustomPageIndicator;
import com.portfolio.platform.view.recyclerview.RecyclerViewPager;

public class PagedIndicatorBinding extends PagerLayoutBinding {

    /**
     * Left null, so no included layouts are passed to mapBindings.
     */
    private static ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_pager, 1);
        sViewsWithIds.put(2131362962, 2);
        sViewsWithIds.put(2131362059, 3);
        // This extra slot becomes the ImageButton passed seventh to the superclass constructor.
        sViewsWithIds.put(2131362364, 4);
        sViewsWithIds.put(R.id.cl_indicator, 5);
        sViewsWithIds.put(R.id.helper_text, 6);
        sViewsWithIds.put(2131362885, 7);
        sViewsWithIds.put(R.id.loading_indicator, 8);
        sViewsWithIds.put(R.id.cl_container, 9);
        sViewsWithIds.put(R.id.next_text, 10);
        sViewsWithIds.put(R.id.header_image, 11);
        sViewsWithIds.put(2131362293, 12);
        sViewsWithIds.put(2131362224, 13);
    }

    private final RelativeLayout rootLayout;

    public PagedIndicatorBinding(DataBindingComponent bindingComponent, View root) {
        // 14 is the thirteen mapped slots plus slot 0 for the root; the count must cover the
        // highest slot, 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private PagedIndicatorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each of slots 1 to 13 is used once; for example slot 9 (R.id.cl_container) goes first
        // and slot 5 (R.id.cl_indicator) second. Argument order must match the superclass
        // constructor, and each cast must match the inflated view type or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[9]
                , (ConstraintLayout) bindings[5]
                , (CustomPageIndicator) bindings[3]
                , (FlexibleTextView) bindings[10]
                , (FlexibleTextView) bindings[13]
                , (FlexibleTextView) bindings[12]
                , (ImageButton) bindings[4]
                , (ImageView) bindings[11]
                , (ProgressBar) bindings[8]
                , (RecyclerViewPager) bindings[1]
                , (FlexibleTextView) bindings[7]
                , (TextView) bindings[2]
                , (FlexibleTextView) bindings[6]
        );

        this.rootLayout = (RelativeLayout) bindings[0];
        // Clearing the root's tag and then calling setRootTag leaves this binding stored on the
        // root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero word, including the initial all-ones value, reports pending work.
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
            // Clears the flags under the lock; no view is written, so a later hasPendingBindings
            // returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
