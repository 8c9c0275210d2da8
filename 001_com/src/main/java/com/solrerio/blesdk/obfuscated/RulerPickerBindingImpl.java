/*
 * Concrete binding that extends PickerBinding for a layout holding two ruler value pickers, two
 * tab layouts, a scroll view, a button, several text views, an image and a dash progress bar.
 * mapBindings fills a fourteen-slot array from the id table, and the private constructor casts
 * thirteen of those slots into the superclass. Slot 0 is kept as the root ConstraintLayout.
 * Rebinding only clears the dirty flag, since nothing is bound to variables.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.portfolio.platform.R;

public class RulerPickerBindingImpl extends PickerBinding {

    private static ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Thirteen ids map to slots 1 to 13; with slot 0 for the root, this gives the 14 passed to
     * mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;

    private final ConstraintLayout rootLayout;
    private long dirtyFlags;

    static {
        // layout view ids mapped to their slot in the bindings array
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362434, 1);
        sViewsWithIds.put(2131362627, 2);
        sViewsWithIds.put(R.id.helper_text, 3);
        sViewsWithIds.put(2131362885, 4);
        sViewsWithIds.put(R.id.content_scroll, 5);
        sViewsWithIds.put(2131362255, 6);
        sViewsWithIds.put(2131362808, 7);
        sViewsWithIds.put(R.id.height_picker, 8);
        sViewsWithIds.put(2131362335, 9);
        sViewsWithIds.put(2131362810, 10);
        sViewsWithIds.put(R.id.weight_picker, 11);
        sViewsWithIds.put(2131362960, 12);
        sViewsWithIds.put(R.id.submit_button, 13);
    }

    public RulerPickerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private RulerPickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views of the same type are told apart only by position. Slots 8 and 11 are both
        // RulerValuePicker, and slots 7 and 10 are both TabLayout. If their order is swapped in
        // the table or here, the superclass receives the wrong picker or tab layout with no
        // runtime error.
        super(bindingComponent, root, 0, (com.portfolio.platform.view.FlexibleButton) bindings[13],
                (com.portfolio.platform.view.FlexibleTextView) bindings[6], (com.portfolio.platform.view.FlexibleTextView) bindings[9], (android.widget.ImageView) bindings[1],
                (com.portfolio.platform.ui.view.DashBar) bindings[2], (com.portfolio.platform.view.ruler.RulerValuePicker) bindings[8],
                (com.portfolio.platform.view.ruler.RulerValuePicker) bindings[11], (android.widget.ScrollView) bindings[5], (com.google.android.material.tabs.TabLayout) bindings[7],
                (com.google.android.material.tabs.TabLayout) bindings[10], (com.portfolio.platform.view.FlexibleTextView) bindings[4], (com.portfolio.platform.view.FlexibleTextView) bindings[12],
                (com.portfolio.platform.view.FlexibleTextView) bindings[3]);
        // A start value of -1 reports pending bindings until invalidateAll below sets the flag to
        // 1 and requests the first rebind.
        this.dirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
        // Clearing under the lock means an invalidateAll from another thread either lands before
        // the clear and is consumed, or lands after it and leaves the flag at 1.
        synchronized (this) {
            // no variables to bind, the flags are only cleared
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

}
