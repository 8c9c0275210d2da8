/*
 * Builds the concrete binding by walking an inflated view tree once, collecting its views into an
 * array by view id, and passing the typed entries to the abstract parent. Rebinding state is one
 * dirty bit. invalidateAll sets it and schedules a pass, hasPendingBindings reports it, and
 * executeBindings clears it.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.R;
import com.portfolio.platform.view.FlexibleEditText;
import com.portfolio.platform.view.FlexibleTextView;
import com.portfolio.platform.view.fastscrollrecyclerview.AlphabetFastScrollRecyclerView;

@SuppressWarnings("unchecked")
public class AlphabetListBindingImpl extends AlphabetListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is kept for the root. For
     * example, R.id.arrow_image goes to slot 4, and the constructor casts slot 4 to ImageView for
     * arrowImage.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362416, 1);
        sViewsWithIds.put(2131362326, 2);
        sViewsWithIds.put(2131362152, 3);
        sViewsWithIds.put(R.id.arrow_image, 4);
        sViewsWithIds.put(R.id.contact_list, 5);
    }
    // views
    private final ConstraintLayout mboundView0;

    public AlphabetListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array size 6 is the root slot plus the five mapped ids; adding an id to
        // sViewsWithIds needs this count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AlphabetListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast by number, so a view of another type at a slot throws ClassCastException
        // here.
        super(bindingComponent, root, 0
                , (FlexibleEditText) bindings[3]
                , (FlexibleTextView) bindings[2]
                , (ImageView) bindings[1]
                , (ImageView) bindings[4]
                , (AlphabetFastScrollRecyclerView) bindings[5]
                );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root's tag is cleared after mapping, then setRootTag attaches this binding to the
        // root view so it can be looked up from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used; requestRebind then schedules executeBindings.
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

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags under the lock ends the pending state. No view is
            // written here, so a pass only resets the flag.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
