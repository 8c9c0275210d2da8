/*
 * Connects the item_workout views to BaseDetailBinding. mapBindings walks the root and collects
 * the root plus 18 id-mapped views into an array, and the constructor casts each slot into the
 * base constructor's argument positions. The root ConstraintLayout is kept in a private field
 * because the base class has no field for it. The binding has no variables, so a single dirty flag
 * drives the rebind cycle: invalidateAll sets it and requests a rebind, executeBindings clears it,
 * and hasPendingBindings reports it.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.portfolio.platform.R;

public class DetailBinding extends BaseDetailBinding  {

    private static ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    // views
    private final ConstraintLayout mboundView0;
    /**
     * Starts at -1, so the binding already counts as pending even before invalidateAll sets it to
     * 1.
     */
    private long mDirtyFlags = -1L;

    // view ids mapped to their index in the bound values
    static {
        viewsWithIds.put(R.id.top_view, 1);
        viewsWithIds.put(2131362490, 2);
        viewsWithIds.put(R.id.status_label, 3);
        viewsWithIds.put(R.id.header_view, 4);
        viewsWithIds.put(R.id.detail_label, 5);
        viewsWithIds.put(2131362409, 6);
        viewsWithIds.put(2131362188, 7);
        viewsWithIds.put(2131362440, 8);
        viewsWithIds.put(2131362231, 9);
        viewsWithIds.put(2131362478, 10);
        viewsWithIds.put(2131362319, 11);
        viewsWithIds.put(R.id.middle_view, 12);
        viewsWithIds.put(2131362424, 13);
        viewsWithIds.put(2131362206, 14);
        viewsWithIds.put(2131362454, 15);
        viewsWithIds.put(2131362253, 16);
        viewsWithIds.put(2131362455, 17);
        viewsWithIds.put(2131362254, 18);
    }

    public DetailBinding(DataBindingComponent bindingComponent, View root) {
        // There are 19 slots: index 0 is the root and indices 1 to 18 come from the id map above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, includes, viewsWithIds));
    }

    private DetailBinding(DataBindingComponent bindingComponent, View root, Object[] boundValues) {
        // Slot indices follow the id map, not the argument order. For example, slot 7 becomes
        // firstItemText, slot 3 becomes titleText, slot 2 becomes headerIcon, slot 12 becomes
        // middleView and slot 1 becomes topView.
        super(bindingComponent, root, 0
            , (com.portfolio.platform.view.FlexibleTextView) boundValues[7]
            , (com.portfolio.platform.view.FlexibleTextView) boundValues[14]
            , (com.portfolio.platform.view.FlexibleTextView) boundValues[9]
            , (com.portfolio.platform.view.FlexibleTextView) boundValues[16]
            , (com.portfolio.platform.view.FlexibleTextView) boundValues[18]
            , (com.portfolio.platform.view.FlexibleTextView) boundValues[11]
            , (com.portfolio.platform.view.FlexibleTextView) boundValues[5]
            , (com.portfolio.platform.view.FlexibleTextView) boundValues[3]
            , (androidx.appcompat.widget.AppCompatImageView) boundValues[6]
            , (androidx.appcompat.widget.AppCompatImageView) boundValues[13]
            , (androidx.appcompat.widget.AppCompatImageView) boundValues[8]
            , (androidx.appcompat.widget.AppCompatImageView) boundValues[15]
            , (androidx.appcompat.widget.AppCompatImageView) boundValues[17]
            , (androidx.appcompat.widget.AppCompatImageView) boundValues[10]
            , (androidx.appcompat.widget.AppCompatImageView) boundValues[2]
            , (android.view.View) boundValues[12]
            , (android.view.View) boundValues[4]
            , (android.view.View) boundValues[1]
            );
        // Slot 0 is the root view. It is cast to ConstraintLayout here and its layout tag is
        // cleared, so setRootTag can mark root with this binding instead.
        this.mboundView0 = (ConstraintLayout) boundValues[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // No variables are bound, so the only work is reading and zeroing the flags under the
        // lock. This leaves hasPendingBindings false until the next invalidateAll.
        synchronized (this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        // Sets the single flag bit and then calls requestRebind outside the lock, which schedules
        // executeBindings.
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until executeBindings first runs, and again after each
        // invalidateAll.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
