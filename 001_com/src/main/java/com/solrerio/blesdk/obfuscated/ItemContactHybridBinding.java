/*
 * Data-binding class for a contact row whose named views are held by the CheckboxRowAltBinding
 * base class. The static block maps eight view ids to array slots 1 to 8. The public constructor
 * collects these into a nine-slot array with the root at slot 0. The private constructor hands
 * slots 1 to 8 to the base constructor and keeps the root itself. A single dirty-flag word,
 * guarded by the instance lock, tracks whether a rebind is pending.
 */
package com.solrerio.blesdk.obfuscated;

import android.util.SparseIntArray;
import android.view.View;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import com.portfolio.platform.view.FlexibleTextView;
import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.R;

/**
 * Binds item_contact_hybrid: one contact row with its check box (the CheckboxRowAltBinding that
 * ContactPickAdapter inflates).
 */
public class ItemContactHybridBinding extends CheckboxRowAltBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.check_box, 1);
        sViewsWithIds.put(R.id.check_box_layout, 2);
        sViewsWithIds.put(R.id.content_layout, 3);
        sViewsWithIds.put(R.id.divider, 4);
        sViewsWithIds.put(R.id.footer_text, 5);
        sViewsWithIds.put(R.id.name_text, 6);
        sViewsWithIds.put(R.id.row_layout, 7);
        sViewsWithIds.put(R.id.time_text, 8);
    }

    public ItemContactHybridBinding(DataBindingComponent bindingComponent, View root) {
        // 9 is the slot count: the root plus the eight mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ItemContactHybridBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots reach the base in its parameter order, not in id order. For example, name_text's
        // slot 6 comes before row_layout's 7 and time_text's 8, followed by footer_text's 5 and
        // divider's 4.
        super(bindingComponent, root, 0, (AppCompatCheckBox) bindings[1], (ConstraintLayout) bindings[2],
                (ConstraintLayout) bindings[3], (FlexibleTextView) bindings[6], (ConstraintLayout) bindings[7],
                (FlexibleTextView) bindings[8], (FlexibleTextView) bindings[5], (View) bindings[4]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        // The layout binds no variables: a rebind only clears the flag.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
