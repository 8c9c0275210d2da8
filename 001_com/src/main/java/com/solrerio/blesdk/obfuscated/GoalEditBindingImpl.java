/*
 * Builds a GoalEditBinding from an inflated view. ViewDataBinding.mapBindings collects the root
 * plus twenty-three views into a 24-slot array using the id table below. The private constructor
 * casts each slot into the base-class field that matches its parameter position and keeps slot 0
 * as the root ConstraintLayout. No variables are bound, so dirtyFlags only marks a pending rebind.
 * It starts at -1, invalidateAll sets it to 1 and requests a rebind, and executeBindings resets it
 * to 0.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.R;
import com.portfolio.platform.view.CustomEditGoalView;
import com.portfolio.platform.view.FlexibleEditText;
import com.portfolio.platform.view.FlexibleTextView;
import com.portfolio.platform.view.RTLImageView;

public class GoalEditBindingImpl extends GoalEditBinding {

    private static ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1;

    // View ids mapped to their index in the bound views array
    static {
        // Worked trace: R.id.helper_text maps to slot 1. The constructor passes slot 1 as the
        // sixth FlexibleTextView, so this view becomes saveText.
        viewsWithIds.put(R.id.helper_text, 1);
        viewsWithIds.put(2131362416, 2);
        viewsWithIds.put(2131363018, 3);
        viewsWithIds.put(2131362768, 4);
        // Slot 5 becomes contentLayout, a ConstraintLayout kept separately from the root held in
        // slot 0.
        viewsWithIds.put(2131361944, 5);
        viewsWithIds.put(2131363023, 6);
        viewsWithIds.put(2131362358, 7);
        viewsWithIds.put(2131361956, 8);
        viewsWithIds.put(2131361957, 9);
        viewsWithIds.put(2131361954, 10);
        viewsWithIds.put(2131361955, 11);
        viewsWithIds.put(2131362249, 12);
        viewsWithIds.put(2131362519, 13);
        viewsWithIds.put(2131362148, 14);
        viewsWithIds.put(2131362252, 15);
        viewsWithIds.put(2131362530, 16);
        viewsWithIds.put(2131362153, 17);
        viewsWithIds.put(2131362316, 18);
        viewsWithIds.put(2131362154, 19);
        viewsWithIds.put(2131362317, 20);
        // Slot 21 is passed as the very first constructor argument and becomes barrier. Slot 22
        // becomes headerText, and slot 23 becomes dividerBottom.
        viewsWithIds.put(2131361882, 21);
        viewsWithIds.put(2131362223, 22);
        viewsWithIds.put(2131363019, 23);
    }

    public GoalEditBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // 24 is the root slot plus the twenty-three slots listed in the table.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 24, includedLayouts, viewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // With nothing bound, no view changes here, and hasPendingBindings turns false once
            // the flag is 0.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // The rebind request is made after the flag is set outside the lock, and the resulting
        // pass ends in executeBindings.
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

    private GoalEditBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The four CustomEditGoalView slots are passed in the order 10, 11, 8, 9, so editGoalThree
        // comes from slot 8. The FlexibleEditText slots 14, 17 and 19 become goalInput, minInput
        // and maxInput. A type mismatch at any slot throws ClassCastException.
        super(dataBindingComponent, view, 0, (Barrier) objArr[21], (ConstraintLayout) objArr[5], (CustomEditGoalView) objArr[10],
                (CustomEditGoalView) objArr[11], (CustomEditGoalView) objArr[8], (CustomEditGoalView) objArr[9], (FlexibleEditText) objArr[14],
                (FlexibleEditText) objArr[17], (FlexibleEditText) objArr[19], (FlexibleTextView) objArr[22], (FlexibleTextView) objArr[12],
                (FlexibleTextView) objArr[15], (FlexibleTextView) objArr[18], (FlexibleTextView) objArr[20], (Guideline) objArr[7],
                (RTLImageView) objArr[2], (LinearLayout) objArr[13], (LinearLayout) objArr[16], (ScrollView) objArr[4], (FlexibleTextView) objArr[1],
                (View) objArr[3], (View) objArr[23], (Guideline) objArr[6]);
        this.rootLayout = (ConstraintLayout) objArr[0];
        // The root's tag, used during mapping, is cleared, and setRootTag then attaches this
        // binding to the view.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
