/*
 * Maps a layout with a ConstraintLayout root onto BaseDashFormBinding. mapBindings walks the
 * root's view tree into a 23-slot array keyed by sViewsWithIds, and the private constructor casts
 * 22 of those slots into base fields while keeping slot 0 as rootLayout. executeBindings,
 * invalidateAll and hasPendingBindings all read or write mDirtyFlags under the instance lock.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.portfolio.platform.R;

public class DashFormBinding extends BaseDashFormBinding

{
    /**
     * Never assigned, so mapBindings receives null and treats the layout as having no included
     * layouts.
     */
    private static ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // views
    private final ConstraintLayout rootLayout;
    /**
     * Starts at -1L, with every bit set, so the binding counts as dirty from creation. The
     * constructor's invalidateAll then narrows it to bit 0.
     */
    private long mDirtyFlags = -1L;

    static {
        // Many ids here also appear in FormBinding, but in different slots. For example,
        // R.id.top_barrier is slot 13 here and slot 9 there.
        sViewsWithIds.put(2131362434, 1);
        sViewsWithIds.put(2131362627, 2);
        // Slot 3 becomes captionText, the last base parameter.
        sViewsWithIds.put(R.id.helper_text, 3);
        sViewsWithIds.put(2131362885, 4);
        sViewsWithIds.put(2131362767, 5);
        // Slot 6 becomes inputLayout, and slot 9 becomes secondInputLayout.
        sViewsWithIds.put(R.id.input_layout, 6);
        sViewsWithIds.put(2131362109, 7);
        sViewsWithIds.put(2131362427, 8);
        sViewsWithIds.put(2131362399, 9);
        sViewsWithIds.put(2131362116, 10);
        sViewsWithIds.put(2131362907, 11);
        sViewsWithIds.put(2131362906, 12);
        sViewsWithIds.put(R.id.top_barrier, 13);
        sViewsWithIds.put(R.id.bottom_barrier, 14);
        sViewsWithIds.put(2131362959, 15);
        sViewsWithIds.put(2131362446, 16);
        sViewsWithIds.put(2131362451, 17);
        sViewsWithIds.put(R.id.secondary_fab, 18);
        sViewsWithIds.put(R.id.primary_fab, 19);
        sViewsWithIds.put(2131362913, 20);
        sViewsWithIds.put(R.id.footer_text, 21);
        sViewsWithIds.put(R.id.submit_button, 22);
    }

    public DashFormBinding(DataBindingComponent bindingComponent, View root) {
        // 23 is the root in slot 0 plus the 22 ids in slots 1 to 22. Each of those 22 slots feeds
        // exactly one base field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private DashFormBinding(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        // Casts follow the base parameter order. The same id still reaches the same field as in
        // FormBinding: topBarrier comes from R.id.top_barrier (slot 13) and bottomBarrier from
        // R.id.bottom_barrier (slot 14). Likewise, primaryFab is slot 19 and secondaryFab is slot 18.
        super(bindingComponent, root, 0
                , (Barrier) bindings[13]
                , (Barrier) bindings[14]
                , (com.portfolio.platform.view.FlexibleButton) bindings[22]
                , (TextInputEditText) bindings[7]
                , (TextInputEditText) bindings[10]
                , (TextInputLayout) bindings[6]
                , (TextInputLayout) bindings[9]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[16]
                , (android.widget.ImageView) bindings[17]
                , (FloatingActionButton) bindings[19]
                , (FloatingActionButton) bindings[18]
                , (com.portfolio.platform.ui.view.DashBar) bindings[2]
                , (android.widget.ScrollView) bindings[5]
                , (com.portfolio.platform.view.FlexibleTextView) bindings[4]
                , (com.portfolio.platform.view.FlexibleTextView) bindings[12]
                , (com.portfolio.platform.view.FlexibleTextView) bindings[11]
                , (com.portfolio.platform.view.FlexibleTextView) bindings[20]
                , (com.portfolio.platform.view.FlexibleTextView) bindings[21]
                , (com.portfolio.platform.view.FlexibleTextView) bindings[15]
                , (com.portfolio.platform.view.FlexibleTextView) bindings[3]
        );
        // Slot 0 holds the root view. It is not a base field, so this class keeps it itself.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag used during mapping. setRootTag then stores this binding on the root so
        // the binding can be found from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and resets the flags under the lock but updates no view. hasPendingBindings is
            // false from here until invalidateAll runs again.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 0 under the same lock that executeBindings and hasPendingBindings take,
            // then asks the framework to schedule a rebind.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts, so this returns true from construction until
            // executeBindings resets the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
