/*
 * Binds an inflated calendar layout to CalendarBindingBase. The public constructor has mapBindings
 * place each view listed in viewIdMap into a seven-slot array. The private constructor casts slots
 * 1 to 6 into the base fields, keeps slot 0 as the root and marks the binding dirty. After that,
 * invalidateAll sets a single flag, executeBindings clears it and hasPendingBindings reports it.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.R;
import com.portfolio.platform.view.FlexibleTextView;
import com.portfolio.platform.view.recyclerview.RecyclerViewCalendar;

public class CalendarLayoutBinding extends CalendarBindingBase {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    private final ConstraintLayout rootLayout;
    /**
     * Starts as -1 with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll stores 1.
     */
    private long dirtyFlags = -1;

    static {
        viewIdMap.put(R.id.calendar_view, 1);
        viewIdMap.put(2131361971, 2);
        viewIdMap.put(2131362836, 3);
        viewIdMap.put(2131362834, 4);
        viewIdMap.put(2131362835, 5);
        viewIdMap.put(2131362828, 6);
    }

    public CalendarLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
    }

    private CalendarLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and argument order differ: slot 6 becomes firstText, slot 4 secondText, slot
        // 5 thirdText and slot 3 fourthText.
        super(bindingComponent, root, 0, (RecyclerViewCalendar) bindings[1], (ConstraintLayout) bindings[2], (FlexibleTextView) bindings[6], (FlexibleTextView) bindings[4], (FlexibleTextView) bindings[5], (FlexibleTextView) bindings[3]);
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
        // No view is written here; the pass only reads and zeroes the flag in one locked step,
        // after which hasPendingBindings returns false until invalidateAll runs again.
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
