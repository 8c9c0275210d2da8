/*
 * Concrete binding for the outer stats block, which nests a DayStatsBinding. Mapping fills five
 * slots: the LinearLayout root in 0, the included binding in 1 and three id-mapped views in 2 to
 * 4. Each lifecycle method also covers the nested binding: invalidateAll invalidates it,
 * hasPendingBindings asks it once this binding's own flags are clear, and executeBindings runs it
 * through executeBindingsOn after clearing this binding's flags.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.R;
import com.portfolio.platform.view.FlexibleTextView;

public class DayStatsContainerBindingImpl extends DayStatsContainerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    // View ids mapped to their index in the bindings array
    private static final SparseIntArray sViewsWithIds;

    static {
        // Sized 5 to match the slot count later passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The view in slot 0 includes layout R.layout.item_calories_day, the one DayStatsBinding inflates, and
        // that binding lands in slot 1.
        sIncludes.setIncludes(0,
                new String[]{"item_calories_day"},
                new int[]{1},
                new int[]{R.layout.item_calories_day});
        sViewsWithIds = new SparseIntArray();
        // These ids fill slots 2 to 4, after the root in slot 0 and the include in slot 1.
        sViewsWithIds.put(2131362030, 2);
        sViewsWithIds.put(R.id.day_label, 3);
        sViewsWithIds.put(2131362334, 4);
    }

    /**
     * Holds the slot-0 root, kept here because the base class has no field for it.
     */
    private final LinearLayout rootContainer;
    // Non-zero while bindings are pending
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DayStatsContainerBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 is the root, plus the include, plus three ids (1 + 1 + 3).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DayStatsContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count, where the bindings that nest nothing pass 0. The
        // nested DayStatsBinding arrives already built in slot 1.
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[2]
                , (DayStatsBinding) bindings[1]
                , (FlexibleTextView) bindings[3]
                , (FlexibleTextView) bindings[4]
        );
        this.rootContainer = (LinearLayout) bindings[0];
        this.rootContainer.setTag(null);

        setRootTag(root);
        // Invalidates both this binding and dayStats before any view work is scheduled.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this binding's own flags are zero, so pending work in dayStats alone
        // still reports true.
        if (dayStats.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses 0x2 where the other bindings use 0x1. hasPendingBindings only tests for
            // non-zero, so either value reads as pending.
            mDirtyFlags = 0x2L;
        }
        // The nested binding is invalidated before the rebind request, so both are dirty when
        // executeBindings runs.
        dayStats.invalidateAll();
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the nested binding's pending work after this binding's flags are cleared.
        executeBindingsOn(dayStats);
    }
}
