/*
 * Binds a layout of a ConstraintLayout root, a RecyclerViewPager and a BottomNavigationView, with
 * no variables and no includes. mapBindings fills a three-slot array, and the private constructor
 * casts those slots into the base fields. A dirty-flag word guarded by the instance lock records
 * whether a rebind is still pending.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.portfolio.platform.R;
import com.portfolio.platform.view.recyclerview.RecyclerViewPager;

public class BottomNavBinding extends BottomNavPagerBinding {
    private static ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Slot 0 is the root. R.id.view_pager maps to slot 1, which becomes viewPager, and
     * R.id.bottom_navigation maps to slot 2, which becomes bottomNavigation.
     */
    private static final SparseIntArray viewIdToIndex = new SparseIntArray();
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1;

    static {
        viewIdToIndex.put(R.id.view_pager, 1);
        viewIdToIndex.put(R.id.bottom_navigation, 2);
    }

    public BottomNavBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdToIndex));
    }

    private BottomNavBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (BottomNavigationView) bindings[2], (RecyclerViewPager) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root view; setRootTag then stores this
        // binding on that view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The flag is read and cleared as one step under the lock. Nothing is bound here, so
            // clearing the flag is the whole effect, and afterwards hasPendingBindings returns
            // false.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
