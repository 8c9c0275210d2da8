/*
 * Concrete binding for the place search layout. A static id table assigns eight views to slots 1
 * through 8, mapBindings fills a 9-slot array from the root, and the private constructor casts the
 * slots into AbstractPlaceSearchBinding's fields. Its only state is one lock-guarded dirty flag,
 * set by invalidateAll, reported by hasPendingBindings and cleared by executeBindings.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.portfolio.platform.R;
import com.portfolio.platform.view.FlexibleTextView;
import com.portfolio.platform.view.RTLImageView;

public class PlaceSearchBinding extends AbstractPlaceSearchBinding{

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are no included layouts, so only the id table feeds mapBindings.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362362, 1);
        sViewsWithIds.put(2131362326, 2);
        sViewsWithIds.put(R.id.search_input, 3);
        sViewsWithIds.put(2131362034, 4);
        sViewsWithIds.put(2131362498, 5);
        sViewsWithIds.put(2131362190, 6);
        sViewsWithIds.put(2131362525, 7);
        sViewsWithIds.put(2131362681, 8);
    }

    // views
    private final ConstraintLayout rootLayout;
    // dirty flag
    private long dirtyFlags = -1;

    public PlaceSearchBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }


    private PlaceSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0. Each cast reads its slot from the id table; for example,
        // slot 3 is keyed by R.id.search_input and becomes searchInput, and slot 1 becomes
        // backArrowView.
        super(bindingComponent, root, 0, (AppCompatAutoCompleteTextView) bindings[3],
                (ImageView) bindings[4],
                (FlexibleTextView) bindings[6],
                (FlexibleTextView) bindings[2],
                (RTLImageView) bindings[1],
                (View) bindings[5],
                (LinearLayout) bindings[7],
                (RecyclerView) bindings[8]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // invalidateAll() runs last, after all fields are assigned.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 1 makes hasPendingBindings return true until the scheduled executeBindings
            // clears it.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing under one lock keeps a concurrent invalidateAll from being
            // lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

}
