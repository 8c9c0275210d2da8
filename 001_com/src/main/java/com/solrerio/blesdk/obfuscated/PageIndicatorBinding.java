/*
 * Builds the page indicator binding for one layout. mapBindings collects the root and five views
 * listed by id into a 6-slot array, and the private constructor casts them and passes them to the
 * parent. A dirty flag tracks whether a rebind is pending.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import com.portfolio.platform.R;

public class PageIndicatorBinding extends AbstractPageIndicatorBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slot 1 is the paged list and slot 2 the indicator, yet the parent takes the indicator
        // first, so the constructor reads bindings[2] before bindings[1].
        sViewsWithIds.put(2131362685, 1);
        sViewsWithIds.put(2131362060, 2);
        sViewsWithIds.put(2131362186, 3);
        sViewsWithIds.put(2131362408, 4);
        sViewsWithIds.put(R.id.page_label, 5);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public PageIndicatorBinding(DataBindingComponent bindingComponent, View root) {
        // Array size 6 leaves slot 0 for the root plus slots 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private PageIndicatorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.portfolio.platform.view.indicator.CustomPageIndicator) bindings[2]
                , (com.portfolio.platform.view.FlexibleTextView) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (com.portfolio.platform.view.recyclerview.RecyclerViewPager) bindings[1]
                , (com.portfolio.platform.view.FlexibleTextView) bindings[5]
                );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any write here makes hasPendingBindings true until executeBindings resets the flag
            // to 0.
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
