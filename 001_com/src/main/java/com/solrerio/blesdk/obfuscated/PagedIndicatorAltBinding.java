/*
 * Binds a layout with a RelativeLayout root to the twelve views of PagedIndicatorBindingBase. The
 * static table maps view ids to slots, and mapBindings builds a thirteen-slot array from the
 * inflated root. The private constructor casts the slots into the base constructor's parameters. A
 * dirty-flag word, read and written under the instance lock, records a pending rebind:
 * invalidateAll sets it and requests a rebind, hasPendingBindings tests it, and executeBindings
 * clears it.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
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

public class PagedIndicatorAltBinding extends PagedIndicatorBindingBase {

    /**
     * Never assigned, so mapBindings gets null and resolves no included layouts.
     */
    private static ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Twelve ids plus the root in slot 0 give the 13 passed to mapBindings. For example,
        // R.id.cl_indicator is slot 5 in PagedIndicatorBinding but slot 4 here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_pager, 1);
        sViewsWithIds.put(2131362962, 2);
        sViewsWithIds.put(2131362059, 3);
        sViewsWithIds.put(R.id.cl_indicator, 4);
        sViewsWithIds.put(R.id.helper_text, 5);
        sViewsWithIds.put(2131362885, 6);
        sViewsWithIds.put(R.id.loading_indicator, 7);
        sViewsWithIds.put(R.id.cl_container, 8);
        sViewsWithIds.put(R.id.next_text, 9);
        sViewsWithIds.put(R.id.header_image, 10);
        sViewsWithIds.put(2131362293, 11);
        sViewsWithIds.put(2131362224, 12);
    }

    private final RelativeLayout rootLayout;

    public PagedIndicatorAltBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private PagedIndicatorAltBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are consumed out of order but each of 1 to 12 exactly once: slot 8
        // (R.id.cl_container) becomes containerBottom, slot 4 containerTop, slot 1
        // (R.id.view_pager) pager and slot 5 (R.id.helper_text) labelEnd. Moving an id to another
        // slot in the table needs the matching index changed here, or a cast fails at
        // construction.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[8]
                , (ConstraintLayout) bindings[4]
                , (CustomPageIndicator) bindings[3]
                , (FlexibleTextView) bindings[9]
                , (FlexibleTextView) bindings[12]
                , (FlexibleTextView) bindings[11]
                , (ImageView) bindings[10]
                , (ProgressBar) bindings[7]
                , (RecyclerViewPager) bindings[1]
                , (FlexibleTextView) bindings[6]
                , (TextView) bindings[2]
                , (FlexibleTextView) bindings[5]
        );

        this.rootLayout = (RelativeLayout) bindings[0];
        // Clearing the root tag before setRootTag attaches this binding to the root view for later
        // retrieval.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag; requestRebind asks the framework to run executeBindings
            // later.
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
            // Taking and zeroing the word under the lock means a concurrent invalidateAll either
            // lands before the copy or leaves the word nonzero for the next pass.
            mDirtyFlags = 0;
        }
    }

    /**
     * The initial all-ones value is replaced by 0x1 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
