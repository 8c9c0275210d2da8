/*
 * Creates the concrete binding for the parent's layout. mapBindings gathers 28 views into an array
 * keyed by the id table, and the private constructor casts each slot and passes it to the parent
 * in parameter order. The root view lands in slot 0 and is passed as sectionLayoutA. The dirty
 * flag, accessed under the instance's lock, is set to 1 by invalidateAll, cleared by
 * executeBindings and checked by hasPendingBindings; no values are bound.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.R;
import com.portfolio.platform.view.CustomizeWidget;
import com.portfolio.platform.view.FlexibleTextView;
import com.portfolio.platform.view.recyclerview.RecyclerViewPager;

public class PresetsLayoutBindingImpl extends PresetsLayoutBinding {

    /**
     * Stays null, so mapBindings handles no included layouts.
     */
    private static ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    static {
        // Table entries fill slots 1 to 27. With slot 0 for the root, the array needs 28 entries,
        // the count passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362022, 1);
        sViewsWithIds.put(2131362864, 2);
        sViewsWithIds.put(2131362944, 3);
        sViewsWithIds.put(2131362313, 4);
        sViewsWithIds.put(2131361983, 5);
        sViewsWithIds.put(2131362502, 6);
        sViewsWithIds.put(2131362504, 7);
        sViewsWithIds.put(2131362501, 8);
        sViewsWithIds.put(2131362420, 9);
        sViewsWithIds.put(2131361966, 10);
        sViewsWithIds.put(R.id.cw_complication_top, 11);
        sViewsWithIds.put(R.id.cw_complication_bottom, 12);
        sViewsWithIds.put(R.id.cw_complication_left, 13);
        sViewsWithIds.put(R.id.cw_complication_right, 14);
        sViewsWithIds.put(2131362347, 15);
        sViewsWithIds.put(2131362436, 16);
        sViewsWithIds.put(2131362349, 17);
        sViewsWithIds.put(2131362029, 18);
        sViewsWithIds.put(R.id.cw_watch_app_top, 19);
        sViewsWithIds.put(2131362977, 20);
        sViewsWithIds.put(R.id.cw_watch_app_middle, 21);
        sViewsWithIds.put(2131362976, 22);
        sViewsWithIds.put(R.id.cw_watch_app_bottom, 23);
        sViewsWithIds.put(2131362975, 24);
        sViewsWithIds.put(2131363003, 25);
        sViewsWithIds.put(2131362066, 26);
        sViewsWithIds.put(R.id.view_pager, 27);
    }

    public PresetsLayoutBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 28, sIncludes, sViewsWithIds));
    }

    private PresetsLayoutBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot order and parameter order differ throughout: slot 10 becomes dividerTop and slot 26
        // becomes cardContainer. For example, R.id.cw_watch_app_bottom maps to slot 23, which is
        // passed as widgetOne, and R.id.cw_complication_top's slot 11 becomes widgetSeven. Each
        // cast throws ClassCastException if the layout puts another view type at that slot.
        super(bindingComponent, view, 0,
                (View) bindings[10], (ConstraintLayout) bindings[5], (ConstraintLayout) bindings[0],
                (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[18], (CardView) bindings[26],
                (ImageButton) bindings[4], (View) bindings[15], (View) bindings[17],
                (ImageView) bindings[9], (ImageView) bindings[16], (View) bindings[8],
                (View) bindings[6], (View) bindings[7], (RecyclerViewPager) bindings[27],
                (ImageView) bindings[2], (TextView) bindings[3], (FlexibleTextView) bindings[24],
                (FlexibleTextView) bindings[22], (FlexibleTextView) bindings[20], (View) bindings[25],
                (CustomizeWidget) bindings[23], (CustomizeWidget) bindings[21], (CustomizeWidget) bindings[19],
                (CustomizeWidget) bindings[12], (CustomizeWidget) bindings[14], (CustomizeWidget) bindings[13],
                (CustomizeWidget) bindings[11]);
        // sectionLayoutA holds slot 0, the root; its plain tag is cleared before setRootTag
        // attaches this binding.
        this.sectionLayoutA.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Nothing is bound; only the dirty flags are cleared.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // requestRebind is called after the synchronized block ends, so the lock is not held
            // while the library schedules the rebind.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
