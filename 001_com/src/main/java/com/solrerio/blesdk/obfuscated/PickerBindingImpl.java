/*
 * Concrete binding for the picker layout. Its constructor maps eight ids into slots 1 to 8 of a
 * 9-slot array, with the ConstraintLayout root in slot 0. It passes the views to
 * AbstractPickerBinding by position, then tags the root and invalidates itself so that a first
 * rebind is scheduled. The dirty word is read and written only inside synchronized blocks.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.portfolio.platform.R;
import com.portfolio.platform.view.FlexibleTextView;
import com.portfolio.platform.view.RTLImageView;

public class PickerBindingImpl extends AbstractPickerBinding {

    private static ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * The root is held separately because AbstractPickerBinding exposes no field for it.
     */
    private final ConstraintLayout mRoot;
    private long mDirtyFlags = -1L;

    // view ids mapped to their binding slots
    static {
        sViewsWithIds.put(2131361879, 1);
        sViewsWithIds.put(2131362326, 2);
        sViewsWithIds.put(R.id.search_input, 3);
        sViewsWithIds.put(R.id.clear_image, 4);
        sViewsWithIds.put(2131362498, 5);
        sViewsWithIds.put(R.id.tv_header, 6);
        sViewsWithIds.put(R.id.tv_footer_action, 7);
        sViewsWithIds.put(2131362634, 8);
    }

    public PickerBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // A length of 9 leaves room for slots 0 to 8.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    private PickerBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments follow the parameter order of AbstractPickerBinding. Slot 3
        // (R.id.search_input) becomes acSearch, slot 4 (R.id.clear_image) becomes ivClear, slot 6
        // (R.id.tv_header) becomes tvHeader and slot 7 (R.id.tv_footer_action) becomes
        // tvFooterAction. Changing a slot number in the static block requires the matching change
        // here.
        super(bindingComponent, view, 0, (AppCompatAutoCompleteTextView) bindings[3], (RTLImageView) bindings[1], (ImageView) bindings[4], (FlexibleTextView) bindings[6], (FlexibleTextView) bindings[2], (View) bindings[5], (RecyclerView) bindings[8], (FlexibleTextView) bindings[7]);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the only work done, so after this call hasPendingBindings
            // returns false until the next invalidateAll.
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
