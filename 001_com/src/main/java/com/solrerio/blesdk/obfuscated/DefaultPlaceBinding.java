/*
 * Concrete binding for the default place layout, which includes one item layout twice. mapBindings
 * fills an 18-slot array from an id table and an include table, and the private constructor casts
 * the slots into AbstractDefaultPlaceBinding's fields, including the two nested commute-time
 * bindings. Invalidation and execution cascade: invalidateAll marks this binding and both nested
 * ones, hasPendingBindings checks this binding and then each nested one, and executeBindings
 * clears its own flag and then runs each nested binding.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.portfolio.platform.R;
import com.portfolio.platform.view.FlexibleTextView;
import com.portfolio.platform.view.RTLImageView;

public class DefaultPlaceBinding extends AbstractDefaultPlaceBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The size of 18 matches the slot count given to mapBindings. The include sits inside the
        // view in slot 1, and its two instances fill slots 2 and 3, which the constructor casts to
        // ItemDefaultPlaceCommuteTimeBinding; both use one layout name and id.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(1,
                new String[]{"item_default_place_commute_time", "item_default_place_commute_time"},
                new int[]{2, 3},
                new int[]{R.layout.item_default_place_commute_time,
                        R.layout.item_default_place_commute_time});
        // Ids map to slots 4 through 17, one each. Together with the root at 0, the include
        // container at 1 and the included bindings at 2 and 3, that accounts for all 18 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362363, 4);
        sViewsWithIds.put(2131362326, 5);
        sViewsWithIds.put(2131361981, 6);
        sViewsWithIds.put(R.id.search_icon_view, 7);
        sViewsWithIds.put(R.id.clear_icon_view, 8);
        sViewsWithIds.put(R.id.search_input, 9);
        sViewsWithIds.put(2131362034, 10);
        sViewsWithIds.put(2131362498, 11);
        sViewsWithIds.put(2131362190, 12);
        sViewsWithIds.put(2131362525, 13);
        sViewsWithIds.put(2131362681, 14);
        sViewsWithIds.put(R.id.separator_view, 15);
        sViewsWithIds.put(R.id.left_linear_layout, 16);
        sViewsWithIds.put(2131362697, 17);
    }

    // views
    private final ConstraintLayout rootLayout;
    private final ConstraintLayout secondaryRoot;
    // dirty flag
    private long dirtyFlags = -1;

    public DefaultPlaceBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private DefaultPlaceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the local field count. Slot 2 becomes commuteTimeHome and slot 3 commuteTimeWork,
        // so swapping the order of slot numbers in the include table swaps home and work.
        super(bindingComponent, root, 2, (AppCompatAutoCompleteTextView) bindings[9],
                (View) bindings[15],
                (ConstraintLayout) bindings[6], (ImageView) bindings[10],
                (FlexibleTextView) bindings[12],
                (FlexibleTextView) bindings[5],
                (RTLImageView) bindings[4],
                (ItemDefaultPlaceCommuteTimeBinding) bindings[2],
                (ItemDefaultPlaceCommuteTimeBinding) bindings[3],
                (ImageView) bindings[8],
                (ImageView) bindings[7],
                (View) bindings[11],
                (LinearLayout) bindings[16],
                (LinearLayout) bindings[13],
                (RecyclerView) bindings[14],
                (SwitchCompat) bindings[17]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Slot 1 is the container that holds the includes. Like the root, it is kept only
        // privately and its tag is cleared.
        this.secondaryRoot = (ConstraintLayout) bindings[1];
        this.secondaryRoot.setTag(null);
        setRootTag(root);
        // invalidateAll() dereferences both included bindings, so it must follow super().
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This binding's own flag is checked first, under the lock, and a nested binding is
            // asked only when this binding is clean; home is asked before work.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (commuteTimeHome.hasPendingBindings()) {
            return true;
        }
        if (commuteTimeWork.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks this binding (flag 4), then home and work, before requestRebind().
            dirtyFlags = 4;
        }
        commuteTimeHome.invalidateAll();
        commuteTimeWork.invalidateAll();
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The nested bindings run after this binding's flag is cleared, home before work.
        // executeBindingsOn hands each one its own pending work.
        executeBindingsOn(commuteTimeHome);
        executeBindingsOn(commuteTimeWork);
    }
}
