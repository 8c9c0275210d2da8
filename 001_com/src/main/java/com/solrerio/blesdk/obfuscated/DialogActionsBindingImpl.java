/*
 * Concrete binding for DialogActionsBinding. Its public constructor has mapBindings collect the
 * inflated views into twelve slots using the id table below. Its private constructor casts eleven
 * of those slots into the superclass fields and keeps slot 0 as the root layout. A dirty flag
 * guarded by the instance lock tracks pending rebinds, and because no variables are bound,
 * executeBindings only resets it.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.portfolio.platform.R;

public class DialogActionsBindingImpl extends DialogActionsBinding {

    private static ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Eleven ids fill slots 1 to 11 and slot 0 holds the root, which is why mapBindings is given
     * 12. Named R.id constants and raw ids both serve only as keys here.
     */
    private static final SparseIntArray sViewsWithIds;

    private final ConstraintLayout rootLayout;
    private long dirtyFlags;

    static {
        // layout view ids mapped to their slot in the bindings array
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362434, 1);
        sViewsWithIds.put(2131362627, 2);
        sViewsWithIds.put(2131362326, 3);
        sViewsWithIds.put(2131362439, 4);
        sViewsWithIds.put(2131362223, 5);
        sViewsWithIds.put(R.id.bottom_barrier, 6);
        sViewsWithIds.put(2131362646, 7);
        sViewsWithIds.put(R.id.message_text, 8);
        sViewsWithIds.put(2131362456, 9);
        sViewsWithIds.put(R.id.negative_button, 10);
        sViewsWithIds.put(R.id.positive_button, 11);
    }

    public DialogActionsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private DialogActionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order, not slot order: slot 6 is the barrier,
        // slots 11 and 10 the positive and negative buttons, slots 1, 4 and 9 the three images,
        // and slot 7 the content layout. A mismatch throws ClassCastException while the view is
        // being bound.
        super(bindingComponent, root, 0, (androidx.constraintlayout.widget.Barrier) bindings[6], (com.portfolio.platform.view.FlexibleButton) bindings[11],
                (com.portfolio.platform.view.FlexibleButton) bindings[10], (com.portfolio.platform.view.FlexibleTextView) bindings[5],
                (com.portfolio.platform.view.FlexibleTextView) bindings[3], (com.portfolio.platform.view.FlexibleTextView) bindings[8], (android.widget.ImageView) bindings[1],
                (android.widget.ImageView) bindings[4], (android.widget.ImageView) bindings[9], (com.portfolio.platform.ui.view.DashBar) bindings[2],
                (android.widget.RelativeLayout) bindings[7]);
        // The value -1 keeps hasPendingBindings true until invalidateAll sets the flag to 1.
        this.dirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
            dirtyFlags = 1;
        }
        // Runs after the synchronized block, so the rebind request is made without holding this
        // instance's lock.
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // no variables to bind, the flags are only cleared
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

}
