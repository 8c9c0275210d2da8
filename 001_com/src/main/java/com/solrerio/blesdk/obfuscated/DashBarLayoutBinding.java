/*
 * Wires an inflated dash bar layout to DashBarBindingBase. mapBindings walks the root view and
 * puts each view whose id is in viewIdMap at the listed slot of an eight-element array. The
 * private constructor then casts those slots into the base fields. Afterwards only a dirty flag
 * changes: invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it, each
 * under the binding's own lock.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.R;
import com.portfolio.platform.ui.view.DashBar;
import com.portfolio.platform.view.FlexibleButton;
import com.portfolio.platform.view.FlexibleTextView;

public class DashBarLayoutBinding extends DashBarBindingBase {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1;

    static {
        viewIdMap.put(2131362627, 1);
        viewIdMap.put(R.id.helper_text, 2);
        viewIdMap.put(R.id.icon_logo, 3);
        viewIdMap.put(2131362235, 4);
        viewIdMap.put(2131362234, 5);
        viewIdMap.put(2131362236, 6);
        viewIdMap.put(2131361907, 7);
    }

    public DashBarLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // The array size, 8, is one more than the highest slot in viewIdMap, because slot 0 holds
        // the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap));
    }

    private DashBarLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: slot 7 is cast to FlexibleButton as actionButton and slot 1 to DashBar. If a
        // view of another class sits at either slot, the cast throws ClassCastException here.
        super(bindingComponent, root, 0, (FlexibleButton) bindings[7], (FlexibleTextView) bindings[5], (FlexibleTextView) bindings[4], (FlexibleTextView) bindings[6], (ImageView) bindings[3], (DashBar) bindings[1], (FlexibleTextView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags2 = 0;
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
