/*
 * Builds a RulerPickerBinding from an inflated layout. ViewDataBinding.mapBindings gathers the
 * root and twenty-one views by id into a 22-slot array. The private constructor casts each slot
 * into the matching base-class field and keeps slot 0 as the root ConstraintLayout. The two ruler
 * pickers are looked up through named R.id constants, and every other view through a numeric id.
 * No variables are bound, so dirtyFlags only tracks whether a rebind is pending. The constructor
 * sets it, and executeBindings clears it without touching any view.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.portfolio.platform.R;
import com.portfolio.platform.view.FlexibleButton;
import com.portfolio.platform.view.FlexibleTextView;
import com.portfolio.platform.view.FossilCircleImageView;
import com.portfolio.platform.view.ProgressButton;
import com.portfolio.platform.view.RTLImageView;
import com.portfolio.platform.view.ruler.RulerValuePicker;

public class FragmentProfileEditBindingImpl extends RulerPickerBinding {

    private static ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Some ids here are also used in FormInputBindingImpl and play the same roles. The ids at
     * slots 1 and 2 become contentLayout and backIcon in both classes, and the id at slot 21 here
     * is the one at slot 11 there, so it becomes submitButton in both.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    private final ConstraintLayout rootLayout;
    /**
     * Starts at -1, which is non-zero, so a pending rebind is reported from the moment the object
     * exists.
     */
    private long dirtyFlags = -1;

    // View ids mapped to their index in the bound views array
    static {
        viewsWithIds.put(2131362063, 1);
        viewsWithIds.put(2131362416, 2);
        viewsWithIds.put(2131361878, 3);
        viewsWithIds.put(2131362485, 4);
        viewsWithIds.put(2131362395, 5);
        viewsWithIds.put(2131362111, 6);
        viewsWithIds.put(2131362396, 7);
        viewsWithIds.put(2131362113, 8);
        viewsWithIds.put(2131362904, 9);
        viewsWithIds.put(2131362903, 10);
        viewsWithIds.put(2131362245, 11);
        viewsWithIds.put(2131362137, 12);
        viewsWithIds.put(2131362132, 13);
        viewsWithIds.put(2131362139, 14);
        viewsWithIds.put(2131362255, 15);
        viewsWithIds.put(2131362256, 16);
        // Worked trace: R.id.height_picker goes to slot 17. The constructor passes slot 17 as the
        // first RulerValuePicker argument, so that view becomes firstRulerPicker.
        // R.id.weight_picker goes to slot 20 and becomes secondRulerPicker.
        viewsWithIds.put(R.id.height_picker, 17);
        viewsWithIds.put(2131362335, 18);
        viewsWithIds.put(2131362336, 19);
        viewsWithIds.put(R.id.weight_picker, 20);
        viewsWithIds.put(2131362693, 21);
    }

    public FragmentProfileEditBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // 22 covers the root at slot 0 plus the twenty-one table slots, 1 through 21.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 22, includedLayouts, viewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing is the whole effect, since there is no bound data to push into views.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // Requested only after the flag is set and the lock is released.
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

    private FragmentProfileEditBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Arguments follow RulerPickerBinding's parameter order, not slot order. Slot 3 becomes
        // photoImage and slot 4 becomes avatarImage. Slot 10 becomes errorText and slot 9 becomes
        // descriptionText. A layout that puts a different view type at any slot makes the matching
        // cast throw ClassCastException.
        super(dataBindingComponent, view, 0, (FossilCircleImageView) objArr[3], (ConstraintLayout) objArr[1], (TextInputEditText) objArr[6],
                (TextInputEditText) objArr[8], (FlexibleButton) objArr[13], (FlexibleButton) objArr[12], (FlexibleButton) objArr[14],
                (FlexibleTextView) objArr[11], (FlexibleTextView) objArr[15], (FlexibleTextView) objArr[16], (FlexibleTextView) objArr[18],
                (FlexibleTextView) objArr[19], (TextInputLayout) objArr[5], (TextInputLayout) objArr[7], (RTLImageView) objArr[2],
                (FossilCircleImageView) objArr[4], (RulerValuePicker) objArr[17], (RulerValuePicker) objArr[20], (ProgressButton) objArr[21],
                (FlexibleTextView) objArr[10], (FlexibleTextView) objArr[9]);
        this.rootLayout = (ConstraintLayout) objArr[0];
        // The tag mapBindings relied on is cleared before setRootTag ties this binding to the root
        // view.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
