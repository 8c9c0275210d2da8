package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.R;
import com.portfolio.platform.ui.view.chart.overview.OverviewDayChart;
import com.portfolio.platform.view.FlexibleTextView;

/**
 * Wires six slots: 0 is the root, 1 the LinearLayout holding both includes, 2 and 3 the included
 * bindings, and 4 and 5 plain views.
 */
public class DayChartBinding extends AbstractDayChartBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // 6 matches the slot count passed to a(). The includes sit in slot 1 and occupy slots 2
        // and 3, which are exactly the slots the constructor casts to TextImageBinding.
        // Both use the same layout name and number, giving two instances of one item layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1,
                new String[]{"item_calories_workout_day", "item_calories_workout_day"},
                new int[]{2, 3},
                new int[]{R.layout.item_calories_workout_day, R.layout.item_calories_workout_day});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362073, 4);
        sViewsWithIds.put(2131362186, 5);
    }

    // views
    private final ConstraintLayout rootLayout;
    // dirty flag
    private long dirtyFlags = -1;

    public DayChartBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DayChartBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 goes with the two included bindings. Classes without includes pass 0.
        super(bindingComponent, root, 2, (OverviewDayChart) bindings[4],
                (FlexibleTextView) bindings[5],
                (TextImageBinding) bindings[2],
                (TextImageBinding) bindings[3],
                (LinearLayout) bindings[1]);
        // This can only run after super(), which assigns contentLinearLayout.
        this.contentLinearLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // invalidateAll() dereferences both included bindings, so it must follow super().
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (workoutCaloriesStart.hasPendingBindings()) {
            return true;
        }
        if (workoutCaloriesEnd.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks this binding (flag 4), then both children, before requestRebind().
            dirtyFlags = 4;
        }
        workoutCaloriesStart.invalidateAll();
        workoutCaloriesEnd.invalidateAll();
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The children are handled after this binding's own flags are cleared.
        executeBindingsOn(workoutCaloriesStart);
        executeBindingsOn(workoutCaloriesEnd);
    }
}
