/*
 * Concrete binding for one active-time day row. Its constructor maps seven listed ids plus the
 * root into an 8-slot array and passes them to AbstractItemActiveTimeDayBinding by position. Here
 * the root view itself is the rootLayout field. The dirty word, guarded by this object's lock,
 * tracks whether a rebind is pending.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.view.FlexibleTextView;

public class ItemActiveTimeDayBindingImpl extends AbstractItemActiveTimeDayBinding {

    private static ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Holds seven id-to-slot entries; together with the root in slot 0 they fill all 8 slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private long mDirtyFlags = -1L;

    // view ids mapped to their binding slots
    static {
        sViewsWithIds.put(2131362221, 1);
        sViewsWithIds.put(2131362220, 2);
        sViewsWithIds.put(2131362498, 3);
        sViewsWithIds.put(2131362218, 4);
        sViewsWithIds.put(2131362216, 5);
        sViewsWithIds.put(2131362238, 6);
        sViewsWithIds.put(2131362268, 7);
    }

    public ItemActiveTimeDayBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // The length 8 must exceed the highest mapped slot, 7.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private ItemActiveTimeDayBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 0 is the root and is stored as rootLayout, so this class needs no separate root
        // field. Slot 3 is passed last and becomes viewDivider; slot 5 is passed first and becomes
        // tvA.
        super(bindingComponent, view, 0, (ConstraintLayout) bindings[0], (FlexibleTextView) bindings[5], (FlexibleTextView) bindings[4], (FlexibleTextView) bindings[2], (FlexibleTextView) bindings[1], (FlexibleTextView) bindings[6], (FlexibleTextView) bindings[7], (View) bindings[3]);
        // Clears the tag on the root (reached through rootLayout) before setRootTag records this
        // binding on the view.
        this.rootLayout.setTag(null);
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
