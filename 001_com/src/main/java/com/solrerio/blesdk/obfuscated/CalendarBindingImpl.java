package com.solrerio.blesdk.obfuscated;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binding over a ConstraintLayout root with one child view. sIncludes is never assigned, so a(...)
 * receives null.
 */
public class CalendarBindingImpl extends com.solrerio.blesdk.obfuscated.CalendarBinding {

    private static ViewDataBinding.b sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mRoot;
    private long mDirtyFlags = -1L;

    static {
        // set views that has id
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is cast to RecyclerViewCalendar in the private constructor. With the root in slot
        // 0, the count is 2.
        sViewsWithIds.put(2131361938, 1);
    }

    public CalendarBindingImpl(BindingComponent bindingComponent,
                               View root) {
        this(bindingComponent, root, a(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    public void il() {
        long dirtyFlags;
        // Reads and zeroes under one lock, so a concurrent im() is either cleared here or leaves
        // the flags nonzero.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public void im() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        iq();
    }

    @Override
    public boolean io() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    private CalendarBindingImpl(BindingComponent bindingComponent,
                                View root,
                                Object[] bindings) {
        super(bindingComponent, root, 0,
                (com.portfolio.platform.view.recyclerview.RecyclerViewCalendar) bindings[1]);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        at(root);
        // Called last, so the flags are set to 1L only once every field is assigned.
        im();
    }
}
