/*
 * Maps a layout with a ConstraintLayout root onto BaseFormBinding. mapBindings gathers the root
 * and the views listed in sViewsWithIds into an 18-slot array, and the private constructor casts
 * slots 1 to 17 into the base fields while keeping slot 0 as rootLayout. mDirtyFlags, shared by
 * the three overrides under the instance lock, records whether a rebind is still pending.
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

public class FormBinding extends BaseFormBinding

{
    /**
     * Never assigned, so mapBindings gets null and looks for no included layouts.
     */
    private static ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // views
    private final ConstraintLayout rootLayout;
    /**
     * -1L sets every bit, so the binding is dirty from the start. invalidateAll in the constructor
     * then replaces this with 1.
     */
    private long mDirtyFlags = -1L;

    static {
        // Seventeen ids fill slots 1 to 17, leaving slot 0 for the root. Slot 3 becomes
        // captionText and slot 4 becomes inputLayout.
        sViewsWithIds.put(2131362434, 1);
        sViewsWithIds.put(2131362909, 2);
        sViewsWithIds.put(R.id.helper_text, 3);
        sViewsWithIds.put(R.id.input_layout, 4);
        sViewsWithIds.put(2131362109, 5);
        sViewsWithIds.put(2131362399, 6);
        sViewsWithIds.put(2131362116, 7);
        sViewsWithIds.put(R.id.bottom_barrier, 8);
        sViewsWithIds.put(R.id.top_barrier, 9);
        sViewsWithIds.put(2131362959, 10);
        sViewsWithIds.put(2131362446, 11);
        sViewsWithIds.put(2131362451, 12);
        sViewsWithIds.put(R.id.secondary_fab, 13);
        sViewsWithIds.put(R.id.primary_fab, 14);
        sViewsWithIds.put(2131362913, 15);
        // Slots 15 and 16 become secondLabel and thirdLabel, while slot 10 becomes fourthLabel.
        sViewsWithIds.put(2131362958, 16);
        sViewsWithIds.put(R.id.submit_button, 17);
    }

    public FormBinding(DataBindingComponent bindingComponent, View root) {
        // 18 slots: the root plus seventeen ids. Raising the largest slot index in the table
        // without raising this count would put that index outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private FormBinding(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        // Casts follow the base parameter order, not slot order. For example, topBarrier is slot 9
        // (id R.id.top_barrier) and bottomBarrier is slot 8 (id R.id.bottom_barrier). primaryFab is slot 14 and
        // secondaryFab is slot 13.
        super(bindingComponent, root, 0
                , (Barrier) bindings[9]
                , (Barrier) bindings[8]
                , (com.portfolio.platform.view.FlexibleButton) bindings[17]
                , (TextInputEditText) bindings[5]
                , (TextInputEditText) bindings[7]
                , (TextInputLayout) bindings[4]
                , (TextInputLayout) bindings[6]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.ImageView) bindings[12]
                , (FloatingActionButton) bindings[14]
                , (FloatingActionButton) bindings[13]
                , (com.portfolio.platform.view.FlexibleTextView) bindings[2]
                , (com.portfolio.platform.view.FlexibleTextView) bindings[15]
                , (com.portfolio.platform.view.FlexibleTextView) bindings[16]
                , (com.portfolio.platform.view.FlexibleTextView) bindings[10]
                , (com.portfolio.platform.view.FlexibleTextView) bindings[3]
        );
        // The root from slot 0 is stored here because no base field takes it.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the mapping tag, after which setRootTag attaches this binding to the root view
        // for later lookup.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Resets the flags under the lock and changes no view, so hasPendingBindings turns
            // false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag this class sets. requestRebind is called after the lock is
            // released.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true while the flags are nonzero, for example right after construction when
            // they equal 1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
