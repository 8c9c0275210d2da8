/*
 * Builds the FormInputBinding for an inflated view. The public constructor has
 * ViewDataBinding.mapBindings collect the root and eleven views by id into a twelve-slot array.
 * The private constructor then casts fixed slots of that array into the base-class fields and
 * keeps slot 0 as the root layout. No variables are bound, so the dirty flag only records whether
 * a rebind is pending: construction marks it, invalidateAll sets it and asks for a rebind, and
 * executeBindings only clears it.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.portfolio.platform.view.FlexibleTextView;
import com.portfolio.platform.view.ProgressButton;
import com.portfolio.platform.view.RTLImageView;

public class FormInputBindingImpl extends FormInputBinding {

    /**
     * Never assigned in this class, so mapBindings receives null here.
     */
    private static ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    private final ConstraintLayout rootLayout;
    /**
     * -1 has every bit set, so hasPendingBindings already reports true before the constructor
     * calls invalidateAll.
     */
    private long dirtyFlags = -1;

    // View ids mapped to their index in the bound views array
    static {
        // Indices 1 to 11 each appear once. Index 0 is left out because the private constructor
        // reads the root from slot 0.
        viewsWithIds.put(2131362063, 1);
        viewsWithIds.put(2131362416, 2);
        viewsWithIds.put(2131362398, 3);
        viewsWithIds.put(2131362115, 4);
        viewsWithIds.put(2131362397, 5);
        viewsWithIds.put(2131362114, 6);
        viewsWithIds.put(2131362907, 7);
        viewsWithIds.put(2131362906, 8);
        viewsWithIds.put(2131362400, 9);
        viewsWithIds.put(2131362118, 10);
        viewsWithIds.put(2131362693, 11);
    }

    public FormInputBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // The count 12 sizes the array as slot 0 for the root plus slots 1 to 11 from the table.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 12, includedLayouts, viewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No views are written because nothing is bound. Clearing the flag is the whole
            // effect, and afterwards hasPendingBindings returns false until invalidateAll runs
            // again.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // Runs after the lock is released. The pass it schedules ends in executeBindings, which
        // resets the flag to 0.
        requestRebind();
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

    private FormInputBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Each cast must match the view type found at that slot, or a ClassCastException is
        // thrown. For example, the id mapped to 6 becomes firstInput, and the id mapped to 11
        // becomes submitButton.
        super(dataBindingComponent, view, 0, (ConstraintLayout) objArr[1], (TextInputEditText) objArr[6], (TextInputEditText) objArr[4],
                (TextInputEditText) objArr[10], (TextInputLayout) objArr[5], (TextInputLayout) objArr[3], (TextInputLayout) objArr[9],
                (RTLImageView) objArr[2], (ProgressButton) objArr[11], (FlexibleTextView) objArr[8], (FlexibleTextView) objArr[7]);
        this.rootLayout = (ConstraintLayout) objArr[0];
        // setTag(null) clears the tag mapBindings used to find the root. setRootTag then stores
        // this binding on the view so it can be looked up from the view later.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
