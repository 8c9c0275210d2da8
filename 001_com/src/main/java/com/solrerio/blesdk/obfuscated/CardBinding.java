/*
 * Connects a card layout's views to BaseCardBinding. mapBindings collects the root and three
 * id-tagged views into an array by index, and the constructor casts each slot into the matching
 * base field. The binding has no variables, so its only state is a dirty flag. invalidateAll sets
 * the flag and requests a rebind, executeBindings clears it, and hasPendingBindings reports
 * whether it is still set.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import com.portfolio.platform.R;

public class CardBinding extends BaseCardBinding  {

    private static ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, so the binding already counts as pending before the constructor's
     * invalidateAll replaces it with 1.
     */
    private long mDirtyFlags = -1L;

    // view ids mapped to their index in the bound values
    static {
        viewsWithIds.put(2131362479, 1);
        viewsWithIds.put(R.id.secondary_text, 2);
        viewsWithIds.put(R.id.primary_text, 3);
    }

    public CardBinding(DataBindingComponent bindingComponent, View root) {
        // The array has 4 slots: index 0 is the root view and indices 1 to 3 come from the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private CardBinding(DataBindingComponent bindingComponent, View root, Object[] boundValues) {
        // Slot 0, the root, becomes cardPadding, slot 3 becomes primaryText, slot 2 becomes
        // secondaryText and slot 1 becomes icon.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) boundValues[0]
            , (com.portfolio.platform.view.FlexibleTextView) boundValues[3]
            , (com.portfolio.platform.view.FlexibleTextView) boundValues[2]
            , (android.widget.ImageView) boundValues[1]
            );
        // Clears the root's layout tag. setRootTag then records this binding on the root so it can
        // be found from the view.
        this.cardPadding.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Taking and zeroing the flags under the lock is what makes hasPendingBindings return
        // false afterwards.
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
