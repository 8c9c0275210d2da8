/*
 * Concrete binding for ButtonListBinding. Its public constructor has the data binding library walk
 * the inflated view tree into a seven-slot array, and its private constructor casts those slots
 * into the superclass view fields and keeps slot 0 as the root layout. A single dirty flag word
 * drives the library's rebind cycle. The layout binds no variables, so a rebind only clears that
 * flag.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public class ButtonListBindingImpl extends ButtonListBinding {

    private static ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each layout view id to its array slot. Slot 0 is reserved for the root, so the six
     * entries fill slots 1 to 6, and mapBindings is asked for 7 slots.
     */
    private static final SparseIntArray sViewsWithIds;

    private final ConstraintLayout rootLayout;
    /**
     * Nonzero while a rebind is pending; it is read and written only inside synchronized(this).
     */
    private long dirtyFlags;

    static {
        // layout view ids mapped to their slot in the bindings array
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362434, 1);
        sViewsWithIds.put(2131362627, 2);
        sViewsWithIds.put(2131362326, 3);
        sViewsWithIds.put(2131362676, 4);
        sViewsWithIds.put(2131362233, 5);
        sViewsWithIds.put(2131362143, 6);
    }

    public ButtonListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ButtonListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast by position, for example slot 6 to the action button and slot 1 to the
        // back icon. Changing the id table or the superclass parameter order without the other
        // makes these casts fail at runtime with ClassCastException.
        super(bindingComponent, root, 0, (com.portfolio.platform.view.FlexibleButton) bindings[6],
                (com.portfolio.platform.view.FlexibleTextView) bindings[5], (com.portfolio.platform.view.FlexibleTextView) bindings[3], (com.portfolio.platform.view.RTLImageView) bindings[1],
                (com.portfolio.platform.ui.view.DashBar) bindings[2], (androidx.recyclerview.widget.RecyclerView) bindings[4]);
        this.dirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag on the slot-0 layout; setRootTag then records this binding against root
        // so the library can find it from that view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and requests the first rebind; the earlier -1 already makes
        // hasPendingBindings report true until then.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // no variables to bind, the flags are only cleared
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

}
