/*
 * Gives typed access to the views of one inflated layout that has no binding variables. The public
 * constructor has mapBindings walk the root view and fill a 21-slot array, using sViewsWithIds to
 * place each id-tagged view in its slot. The private constructor casts those slots and hands them
 * to CustomizeWidgetBindingBase. After that, the only state is mDirtyFlags, which invalidateAll,
 * executeBindings and hasPendingBindings read and write under this object's lock.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import com.portfolio.platform.R;

public class CardListFragmentBinding extends CustomizeWidgetBindingBase {

    private static ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each layout view id to its slot in the bindings array. Slots 1 to 20 come from here,
     * and slot 0 is left for the root view. Two entries use named R.id constants and the rest use
     * numeric ids as they stand.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Nonzero while a rebind is pending. Every method that touches it holds synchronized(this).
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(2131362944, 1);
        sViewsWithIds.put(2131362864, 2);
        sViewsWithIds.put(2131362313, 3);
        sViewsWithIds.put(2131361983, 4);
        sViewsWithIds.put(2131362502, 5);
        sViewsWithIds.put(2131362504, 6);
        sViewsWithIds.put(2131362501, 7);
        sViewsWithIds.put(R.id.top_line, 8);
        sViewsWithIds.put(2131361966, 9);
        sViewsWithIds.put(2131362347, 10);
        sViewsWithIds.put(2131362002, 11);
        sViewsWithIds.put(R.id.cw_watch_app_top, 12);
        sViewsWithIds.put(2131362977, 13);
        sViewsWithIds.put(R.id.cw_watch_app_middle, 14);
        sViewsWithIds.put(2131362976, 15);
        sViewsWithIds.put(R.id.cw_watch_app_bottom, 16);
        sViewsWithIds.put(2131362975, 17);
        sViewsWithIds.put(2131363003, 18);
        sViewsWithIds.put(2131362066, 19);
        sViewsWithIds.put(R.id.view_pager, 20);
    }

    public CardListFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // The size 21 is slot 0 for the root plus the 20 mapped ids. A mapped id that is not found
        // under root leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        // The layout has no variables; only the dirty flags are cleared.
        synchronized(this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        // Called after the lock is released. It schedules a binding pass, and executeBindings then
        // clears the flag set above.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts, including the -1 written during construction.
            if(this.mDirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    private CardListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the superclass expects and passed in the superclass's
        // parameter order, not in slot order; for example, slot 9 goes first and slot 12 goes
        // last. A view of another type at a slot makes construction throw ClassCastException.
        super(bindingComponent, root, 0, ((android.view.View) bindings[9]), ((androidx.constraintlayout.widget.ConstraintLayout) bindings[4]), ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]), ((androidx.constraintlayout.widget.ConstraintLayout) bindings[11]), ((androidx.cardview.widget.CardView) bindings[19]), ((android.widget.ImageButton) bindings[3]), ((android.view.View) bindings[10]), ((android.widget.ImageView) bindings[8]), ((android.view.View) bindings[7]), ((android.view.View) bindings[5]), ((android.view.View) bindings[6]), ((com.portfolio.platform.view.recyclerview.RecyclerViewPager) bindings[20]), ((android.widget.ImageView) bindings[2]), ((android.widget.TextView) bindings[1]), ((com.portfolio.platform.view.FlexibleTextView) bindings[17]), ((com.portfolio.platform.view.FlexibleTextView) bindings[15]), ((com.portfolio.platform.view.FlexibleTextView) bindings[13]), ((android.view.View) bindings[18]), ((com.portfolio.platform.view.CustomizeWidget) bindings[16]), ((com.portfolio.platform.view.CustomizeWidget) bindings[14]), ((com.portfolio.platform.view.CustomizeWidget) bindings[12]));
        // Starts with all bits set; invalidateAll then overwrites this with 1, so the binding
        // reports pending work from the moment it exists.
        this.mDirtyFlags = -1L;
        // Clears the tag on containerTop, a view held by the superclass, after mapBindings has
        // already read the tags.
        containerTop.setTag(null);
        // Stores this binding on the root view so it can later be found from that view.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }
}
