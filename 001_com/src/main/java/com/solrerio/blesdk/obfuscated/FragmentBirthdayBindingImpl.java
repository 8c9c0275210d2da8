/*
 * Builds the birthday picker's binding. mapBindings fills six slots from the view tree. Slots 1 to
 * 5 go to FragmentBirthdayBinding's fields in the order cancel, save, day, month, year, and the
 * root stays in a private field. No variables are bound, so the dirty flag only records whether a
 * rebind is still due.
 */
package com.solrerio.blesdk.obfuscated;

import android.util.SparseIntArray;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.R;
import com.portfolio.platform.view.FlexibleButton;
import com.portfolio.platform.view.NumberPicker;

/**
 * Binds fragment_birthday: its root, the three date pickers and the two buttons.
 */
public class FragmentBirthdayBindingImpl extends FragmentBirthdayBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        // btn_cancel at 1 and btn_save at 2 match the constructor's argument order. Both are
        // FlexibleButtons, so swapping the slots here would raise no cast error but would hand the
        // save button to btnCancel.
        sViewsWithIds.put(R.id.btn_cancel, 1);
        sViewsWithIds.put(R.id.btn_save, 2);
        sViewsWithIds.put(R.id.np_day, 3);
        sViewsWithIds.put(R.id.np_month, 4);
        sViewsWithIds.put(R.id.np_year, 5);
    }

    public FragmentBirthdayBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentBirthdayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields: the pickers and buttons are only exposed, not bound to data.
        super(bindingComponent, root, 0, (FlexibleButton) bindings[1], (FlexibleButton) bindings[2],
                (NumberPicker) bindings[3], (NumberPicker) bindings[4], (NumberPicker) bindings[5]);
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
