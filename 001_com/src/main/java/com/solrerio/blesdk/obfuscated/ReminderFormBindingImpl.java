/*
 * Builds a ReminderFormBinding from an inflated view. ViewDataBinding.mapBindings collects the
 * root and twenty-five views by id into a 26-slot array. The private constructor casts each slot
 * into the base-class field at the matching parameter position and keeps slot 0 as the root
 * ConstraintLayout. No variables are bound, so dirtyFlags only signals a pending rebind. The
 * constructor marks it through invalidateAll, and executeBindings clears it without changing any
 * view.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.portfolio.platform.R;
import com.portfolio.platform.ui.view.DashBar;
import com.portfolio.platform.view.FlexibleButton;
import com.portfolio.platform.view.FlexibleTextView;

public class ReminderFormBindingImpl extends ReminderFormBinding {

    private static ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Every slot from 1 to 25 appears exactly once. Slot 0 is missing because the constructor
     * reads the root from it.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1;

    // View ids mapped to their index in the bound views array
    static {
        viewsWithIds.put(2131362434, 1);
        viewsWithIds.put(2131362627, 2);
        // R.id.helper_text maps to slot 3, which becomes saveText. GoalEditBindingImpl also turns
        // this id into saveText, at slot 1.
        viewsWithIds.put(R.id.helper_text, 3);
        viewsWithIds.put(2131362766, 4);
        // R.id.input_layout maps to slot 5, which becomes passwordInputLayout. From slot 5 on,
        // slots come in triples of input layout, edit text and image: 5–7 for password, 8–10 for
        // name, 11–13 for email, and 14–16 for notes.
        viewsWithIds.put(R.id.input_layout, 5);
        viewsWithIds.put(2131362109, 6);
        viewsWithIds.put(2131362427, 7);
        // The ids at slots 8, 9, 11 and 12 are the ones FragmentProfileEditBindingImpl turns into
        // nameInputLayout, nameInput, emailInputLayout and emailInput, and they land in fields of
        // the same names here.
        viewsWithIds.put(2131362395, 8);
        viewsWithIds.put(2131362111, 9);
        viewsWithIds.put(2131362428, 10);
        viewsWithIds.put(2131362396, 11);
        viewsWithIds.put(2131362113, 12);
        viewsWithIds.put(2131362429, 13);
        viewsWithIds.put(2131362393, 14);
        viewsWithIds.put(2131362105, 15);
        viewsWithIds.put(2131362426, 16);
        // The id at this slot and the three after it also appear in
        // FragmentProfileEditBindingImpl. There they become labelText and the secondary, primary
        // and tertiary buttons. Here they become labelText, buttonTwo, buttonOne and buttonThree.
        viewsWithIds.put(2131362245, 17);
        viewsWithIds.put(2131362137, 18);
        viewsWithIds.put(2131362132, 19);
        viewsWithIds.put(2131362139, 20);
        viewsWithIds.put(2131361951, 21);
        viewsWithIds.put(2131362323, 22);
        viewsWithIds.put(2131361947, 23);
        viewsWithIds.put(2131362195, 24);
        viewsWithIds.put(2131362130, 25);
    }

    public ReminderFormBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // 26 is the root plus the twenty-five slots listed in the table.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 26, includedLayouts, viewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only the flag changes, so hasPendingBindings turns false after this runs.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // Called after the flag is set and the lock is released. The rebind pass it triggers ends
        // in executeBindings.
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

    private ReminderFormBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The checkboxes come from slots 23 and 21, and primaryButton from slot 25. The texts come
        // from 24, 17 and 22, and iconImage from slot 1. Each cast must match the view at its slot
        // or a ClassCastException is thrown.
        super(dataBindingComponent, view, 0, (AppCompatCheckBox) objArr[23], (AppCompatCheckBox) objArr[21], (TextInputEditText) objArr[15],
                (TextInputEditText) objArr[6], (TextInputEditText) objArr[9], (TextInputEditText) objArr[12], (FlexibleButton) objArr[25],
                (FlexibleButton) objArr[19], (FlexibleButton) objArr[18], (FlexibleButton) objArr[20], (FlexibleTextView) objArr[24],
                (FlexibleTextView) objArr[17], (FlexibleTextView) objArr[22], (TextInputLayout) objArr[14], (TextInputLayout) objArr[5],
                (TextInputLayout) objArr[8], (TextInputLayout) objArr[11], (ImageView) objArr[16], (ImageView) objArr[7], (ImageView) objArr[10],
                (ImageView) objArr[13], (ImageView) objArr[1], (DashBar) objArr[2], (ScrollView) objArr[4], (FlexibleTextView) objArr[3]);
        this.rootLayout = (ConstraintLayout) objArr[0];
        // The tag left on the root for mapping is cleared, and setRootTag then records this
        // binding on the view.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
