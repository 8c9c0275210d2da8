/*
 * Concrete binding for the settings layout. mapBindings fills a 20-slot array with the root at
 * slot 0 and nineteen id-tagged views at slots 1 to 19. The private constructor casts each slot to
 * its expected type and passes the views to the superclass, then stores this binding on the root
 * and marks it dirty. executeBindings() clears the flags and binds nothing.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.portfolio.platform.R;

public class SettingsFragmentBindingImpl extends com.solrerio.blesdk.obfuscated.SettingsFragmentBinding {

    private static ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mRoot;
    /**
     * -1L sets every bit until invalidateAll() in the constructor narrows it to 1L.
     */
    private long mDirtyFlags = -1L;

    static {
        // set views that has id
        sViewsWithIds = new SparseIntArray();
        // Slot numbers are array indices, not positions in the superclass constructor; the private
        // constructor reorders them, so for example slot 7 becomes contentLayout and slot 19
        // becomes saveButton.
        sViewsWithIds.put(2131362434, 1);
        sViewsWithIds.put(2131362437, 2);
        sViewsWithIds.put(2131362326, 3);
        sViewsWithIds.put(2131362471, 4);
        sViewsWithIds.put(2131362301, 5);
        sViewsWithIds.put(2131362775, 6);
        sViewsWithIds.put(2131361987, 7);
        sViewsWithIds.put(2131362077, 8);
        sViewsWithIds.put(2131362075, 9);
        sViewsWithIds.put(2131362079, 10);
        sViewsWithIds.put(2131362080, 11);
        sViewsWithIds.put(2131362078, 12);
        sViewsWithIds.put(2131362074, 13);
        sViewsWithIds.put(2131362076, 14);
        sViewsWithIds.put(R.id.header_view, 15);
        sViewsWithIds.put(2131362574, 16);
        sViewsWithIds.put(2131362576, 17);
        sViewsWithIds.put(2131362575, 18);
        sViewsWithIds.put(2131362140, 19);
    }

    public SettingsFragmentBindingImpl(DataBindingComponent bindingComponent,
                                       View root) {
        // 20 is one more than the highest slot, 19, because slot 0 holds the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing under one lock means an invalidateAll() racing this call is either cleared here
        // or leaves the flags nonzero.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 1L instead of adding a bit leaves the same single dirty value after every
            // call, which is enough because hasPendingBindings() only tests for nonzero.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    private SettingsFragmentBindingImpl(DataBindingComponent bindingComponent,
                                        View root,
                                        Object[] bindings) {
        // The pickers are not read in slot order: slot 16 becomes hourPicker, slot 18 minutePicker
        // and slot 17 secondPicker. A change to a picker's slot must be checked against this list
        // as well as the id table.
        super(bindingComponent, root, 0,
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[7],
                (com.portfolio.platform.view.FlexibleTextView) bindings[13],
                (com.portfolio.platform.view.FlexibleTextView) bindings[9],
                (com.portfolio.platform.view.FlexibleTextView) bindings[14],
                (com.portfolio.platform.view.FlexibleTextView) bindings[8],
                (com.portfolio.platform.view.FlexibleTextView) bindings[12],
                (com.portfolio.platform.view.FlexibleTextView) bindings[10],
                (com.portfolio.platform.view.FlexibleTextView) bindings[11],
                (com.portfolio.platform.view.FlexibleButton) bindings[19],
                (com.portfolio.platform.view.FlexibleTextView) bindings[5],
                (com.portfolio.platform.view.FlexibleTextView) bindings[3],
                (android.widget.ImageView) bindings[1],
                (android.widget.ImageView) bindings[2],
                (android.widget.ImageView) bindings[4],
                (com.portfolio.platform.view.NumberPicker) bindings[16],
                (com.portfolio.platform.view.NumberPicker) bindings[18],
                (com.portfolio.platform.view.NumberPicker) bindings[17],
                (androidx.appcompat.widget.SwitchCompat) bindings[6],
                (android.view.View) bindings[15]);
        // mRoot is slot 0. Its tag is cleared before setRootTag(root) stores this binding on the
        // root view.
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
