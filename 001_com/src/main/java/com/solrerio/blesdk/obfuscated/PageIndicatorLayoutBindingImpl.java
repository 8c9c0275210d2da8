/*
 * Creates the page-indicator binding from a six-slot array filled by mapBindings. The root
 * ConstraintLayout is kept in a private field because the parent has no parameter for it. The
 * dirty flag, guarded by the instance's lock, is set by invalidateAll, cleared by executeBindings
 * and read by hasPendingBindings. Nothing else is bound.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.R;
import com.portfolio.platform.ui.view.DashBar;
import com.portfolio.platform.view.FlexibleButton;
import com.portfolio.platform.view.FlexibleTextView;
import com.portfolio.platform.view.indicator.CirclePageIndicator;
import com.portfolio.platform.view.recyclerview.RecyclerViewPager;

public class PageIndicatorLayoutBindingImpl extends PageIndicatorLayoutBinding {

    /**
     * Left null, which tells mapBindings there are no included layouts.
     */
    private static ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362627, 1);
        sViewsWithIds.put(2131362326, 2);
        sViewsWithIds.put(R.id.page_view_pager, 3);
        sViewsWithIds.put(2131362390, 4);
        sViewsWithIds.put(2131362129, 5);
    }

    private final ConstraintLayout mRootLayout;
    /**
     * Has no initializer; the constructor sets it to -1 after super returns, then invalidateAll
     * sets it to 1.
     */
    private long mDirtyFlags;

    public PageIndicatorLayoutBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private PageIndicatorLayoutBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0,
                (FlexibleButton) bindings[5], (FlexibleTextView) bindings[2], (CirclePageIndicator) bindings[4],
                (DashBar) bindings[1], (RecyclerViewPager) bindings[3]);
        this.mDirtyFlags = -1;
        // Slot 0 is the root view; its plain tag is cleared before setRootTag attaches this
        // binding to it.
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Nothing is bound; only the dirty flags are cleared.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
