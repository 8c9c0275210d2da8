/*
 * Concrete binding for the calendar layout. The public constructor has mapBindings collect the
 * root and the id-tagged calendar view into an array, and the private constructor casts those
 * slots into the superclass field. The dirty flags start nonzero and are set again by
 * invalidateAll(), which also asks for a rebind. No variables are bound, so executeBindings() only
 * clears the flags.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.portfolio.platform.R;

public class CalendarBindingImpl extends com.solrerio.blesdk.obfuscated.CalendarBinding {

    private static ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mRoot;
    private long mDirtyFlags = -1L;

    static {
        // set views that has id
        sViewsWithIds = new SparseIntArray();
        // The id maps to array slot 1; slot 0 holds the root, so mapBindings is asked for 2
        // entries.
        sViewsWithIds.put(R.id.calendar_view, 1);
    }

    public CalendarBindingImpl(DataBindingComponent bindingComponent,
                               View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Reads and zeroes under one lock, so a concurrent invalidateAll() is either cleared here or leaves
        // the flags nonzero.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    private CalendarBindingImpl(DataBindingComponent bindingComponent,
                                View root,
                                Object[] bindings) {
        // Slot 1 holds the calendar view placed there by sViewsWithIds; fieldCount 0 means the
        // binding tracks no observable fields.
        super(bindingComponent, root, 0,
                (com.portfolio.platform.view.recyclerview.RecyclerViewCalendar) bindings[1]);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
