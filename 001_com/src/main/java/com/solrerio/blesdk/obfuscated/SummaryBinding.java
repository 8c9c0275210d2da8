/*
 * Connects a summary layout's views to BaseSummaryBinding. mapBindings gathers the root and three
 * id-mapped views into an array, and the constructor casts each slot into the base fields. With no
 * variables, the only state is a dirty flag: invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports it.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import com.portfolio.platform.R;

public class SummaryBinding extends BaseSummaryBinding  {

    private static ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * The initial value of -1 marks the binding as pending before the constructor's invalidateAll
     * resets it to 1.
     */
    private long mDirtyFlags = -1L;

    // view ids mapped to their index in the bound values
    static {
        viewsWithIds.put(R.id.header_image, 1);
        viewsWithIds.put(2131362294, 2);
        viewsWithIds.put(2131362224, 3);
    }

    public SummaryBinding(DataBindingComponent bindingComponent, View root) {
        // There are 4 slots: index 0 is the root and indices 1 to 3 follow the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private SummaryBinding(DataBindingComponent bindingComponent, View root, Object[] boundValues) {
        // Slot 0, the root, becomes container, slot 3 becomes subtitleText, slot 2 becomes
        // titleText and slot 1 becomes summaryIcon.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) boundValues[0]
            , (com.portfolio.platform.view.FlexibleTextView) boundValues[3]
            , (com.portfolio.platform.view.FlexibleTextView) boundValues[2]
            , (android.widget.ImageView) boundValues[1]
            );
        // Clears the layout tag on the root, then setRootTag stores this binding on root so the
        // view can lead back to it.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Zeroing the flags under the lock is the whole effect, and it makes hasPendingBindings
        // return false.
        synchronized (this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
