/*
 * Concrete binding for the item_contact checkbox row. The public constructor has mapBindings fill
 * an eight-slot array; the private constructor casts each slot and passes it to
 * CheckboxRowBinding, then registers the binding on the root view. An mDirtyFlags long under the
 * instance lock records whether a rebind is owed: invalidateAll sets it and schedules work,
 * executeBindings clears it, and hasPendingBindings tests it.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.R;
import com.portfolio.platform.view.FlexibleTextView;

public class CheckboxRowBindingImpl extends CheckboxRowBinding {

    // View ids mapped to their index in the bindings array
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Seven entries fill slots 1 to 7; slot 0 is kept for the root view, which has no entry.
        sViewsWithIds.put(R.id.name_text, 1);
        sViewsWithIds.put(R.id.check_box_layout, 2);
        sViewsWithIds.put(R.id.check_box, 3);
        sViewsWithIds.put(2131362531, 4);
        sViewsWithIds.put(2131362599, 5);
        sViewsWithIds.put(R.id.time_text, 6);
        sViewsWithIds.put(2131363017, 7);
    }

    private static ViewDataBinding.IncludedLayouts sIncludes = null;

    // Non-zero while bindings are pending
    private long mDirtyFlags = 0xffffffffffffffffL;

    public CheckboxRowBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 8 is the root slot plus seven id slots (1 + 7).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private CheckboxRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot-to-field mapping is: 3 the checkbox, 2 its layout, 0 contentLayout, 1 nameText,
        // 4 detailsLayout, 6 timeText, 5 footerText, 7 divider. If the id table changes, these
        // indexes must change with it.
        super(bindingComponent, root, 0
                , (AppCompatCheckBox) bindings[3]
                , (ConstraintLayout) bindings[2]
                , (ConstraintLayout) bindings[0]
                , (FlexibleTextView) bindings[1]
                , (LinearLayout) bindings[4]
                , (FlexibleTextView) bindings[6]
                , (FlexibleTextView) bindings[5]
                , (View) bindings[7]
        );
        // Clears the slot-0 view's tag once mapBindings has placed it in the array.
        this.contentLayout.setTag(null);

        setRootTag(root);
        // Runs last, so every field is set before the first rebind is requested. The flags go from
        // all ones to 0x1.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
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
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
