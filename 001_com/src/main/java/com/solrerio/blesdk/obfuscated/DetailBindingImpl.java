/*
 * Concrete binding for the detail layout, whose root is a ScrollView. The constructor maps the
 * listed ids into a 9-slot array, hands slots 1 to 8 to AbstractDetailBinding by position and
 * keeps slot 0 as the root. It then registers itself on the root and marks itself dirty. The
 * lifecycle methods coordinate through one lock-guarded dirty word.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.portfolio.platform.R;
import com.portfolio.platform.view.FlexibleTextView;

public class DetailBindingImpl extends AbstractDetailBinding {

    private static ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Each entry gives a view id and the array slot that mapBindings fills with that view.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private long mDirtyFlags = -1L;
    private final ScrollView mScrollRoot;

    // view ids mapped to their binding slots
    static {
        sViewsWithIds.put(2131361984, 1);
        sViewsWithIds.put(2131362667, 2);
        sViewsWithIds.put(2131362687, 3);
        sViewsWithIds.put(2131362954, 4);
        sViewsWithIds.put(2131362981, 5);
        sViewsWithIds.put(R.id.tv_detail, 6);
        sViewsWithIds.put(2131362980, 7);
        sViewsWithIds.put(2131362979, 8);
    }

    public DetailBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // A length of 9 covers slots 0 to 8; adding an id with a higher slot means raising this
        // number.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    private DetailBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots are passed in the super constructor's parameter order, not in slot order. For
        // example, slot 6 (R.id.tv_detail) becomes tvDetail, and slot 5 is passed last, as
        // tvTitleD.
        super(bindingComponent, view, 0, (ConstraintLayout) bindings[1], (RecyclerView) bindings[2], (RecyclerView) bindings[3], (FlexibleTextView) bindings[6], (FlexibleTextView) bindings[4], (FlexibleTextView) bindings[8], (FlexibleTextView) bindings[7], (FlexibleTextView) bindings[5]);
        this.mScrollRoot = (ScrollView) bindings[0];
        this.mScrollRoot.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks work as pending; hasPendingBindings stays true until
            // executeBindings resets the word to 0.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
