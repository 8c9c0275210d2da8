/*
 * Concrete binding for SettingsScreenBinding whose layout root is a RelativeLayout. mapBindings
 * gathers sixteen slots from the id table, and the private constructor casts slots 1 to 15 into
 * the superclass fields and keeps slot 0 as rootLayout6. The inherited rootLayout is therefore the
 * ConstraintLayout in slot 1, not the root. A lock-guarded dirty flag drives the rebind cycle, and
 * with no bound variables, executeBindings only clears it.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import com.portfolio.platform.R;

public class SettingsScreenBindingImpl extends SettingsScreenBinding {

    private static ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Fifteen ids take slots 1 to 15, so mapBindings is asked for 16 slots.
     */
    private static final SparseIntArray sViewsWithIds;

    /**
     * Named apart from the inherited public rootLayout field, which this class fills from slot 1;
     * this field holds the slot-0 root.
     */
    private final RelativeLayout rootLayout6;
    private long dirtyFlags;

    static {
        // layout view ids mapped to their slot in the bindings array
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362021, 1);
        sViewsWithIds.put(2131361811, 2);
        sViewsWithIds.put(R.id.helper_text, 3);
        sViewsWithIds.put(2131362350, 4);
        sViewsWithIds.put(2131362177, 5);
        sViewsWithIds.put(2131362808, 6);
        sViewsWithIds.put(R.id.footer_container, 7);
        sViewsWithIds.put(2131362187, 8);
        sViewsWithIds.put(2131362810, 9);
        sViewsWithIds.put(R.id.header_container, 10);
        sViewsWithIds.put(2131362176, 11);
        sViewsWithIds.put(R.id.tab_left, 12);
        sViewsWithIds.put(2131362786, 13);
        sViewsWithIds.put(2131362183, 14);
        sViewsWithIds.put(R.id.tab_right, 15);
    }

    public SettingsScreenBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private SettingsScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts run in superclass parameter order. Slot 2 is the back icon, slot 1 rootLayout and
        // slot 10 the header. Slots 4 and 13 are the row containers, slots 12, 6, 15 and 9 the
        // left, top, right and bottom tabs, and slot 7 the footer container. The five text views
        // come from slots 11, 5, 14, 8 and 3.
        super(bindingComponent, root, 0, (com.portfolio.platform.view.RTLImageView) bindings[2], (androidx.constraintlayout.widget.ConstraintLayout) bindings[1],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[10], (com.portfolio.platform.view.FlexibleTextView) bindings[11],
                (com.portfolio.platform.view.FlexibleTextView) bindings[5], (com.portfolio.platform.view.FlexibleTextView) bindings[14],
                (com.portfolio.platform.view.FlexibleTextView) bindings[8], (androidx.constraintlayout.widget.ConstraintLayout) bindings[4],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[13], (com.google.android.material.tabs.TabLayout) bindings[12],
                (com.google.android.material.tabs.TabLayout) bindings[6], (com.google.android.material.tabs.TabLayout) bindings[15],
                (com.google.android.material.tabs.TabLayout) bindings[9], (com.portfolio.platform.view.FlexibleTextView) bindings[3],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]);
        this.dirtyFlags = -1;
        this.rootLayout6 = (RelativeLayout) bindings[0];
        this.rootLayout6.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 1 and asks the library to schedule the first
        // executeBindings.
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
