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
 * Binds item_contact_hybrid: one contact row with its check box.
 */
public class ItemContactHybridBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final AppCompatCheckBox checkBox;
    public final ConstraintLayout checkBoxLayout;
    public final ConstraintLayout contentLayout;
    public final View divider;
    public final FlexibleTextView footerText;
    public final FlexibleTextView nameText;
    public final ConstraintLayout rowLayout;
    public final FlexibleTextView timeText;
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
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ItemContactHybridBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.checkBox = (AppCompatCheckBox) bindings[1];
        this.checkBoxLayout = (ConstraintLayout) bindings[2];
        this.contentLayout = (ConstraintLayout) bindings[3];
        this.divider = (View) bindings[4];
        this.footerText = (FlexibleTextView) bindings[5];
        this.nameText = (FlexibleTextView) bindings[6];
        this.rowLayout = (ConstraintLayout) bindings[7];
        this.timeText = (FlexibleTextView) bindings[8];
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
