/*
 * Builds the concrete binding. The public constructor has ViewDataBinding.mapBindings collect
 * sixteen views into an array using the id-to-slot table. The private constructor casts each slot
 * and hands it to the parent. A dirty flag, guarded by the instance's monitor, records whether a
 * rebind is pending; no data values are bound.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.R;
import com.portfolio.platform.view.FlexibleButton;
import com.portfolio.platform.view.FlexibleTextView;

public class CreateAccountLayoutBindingImpl extends CreateAccountLayoutBinding {

    /**
     * Never assigned, so it stays null and mapBindings is told the layout includes no other
     * layouts.
     */
    private static ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1, so a pending rebind is reported from construction; the constructor's
     * invalidateAll then sets it to 1.
     */
    private long mDirtyFlags = -1L;

    static {
        // Maps a view id to its slot in the bindings array. Slot 0 is the root view, so the
        // entries fill slots 1 to 15 and the array needs 16 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362416, 1);
        sViewsWithIds.put(2131361984, 2);
        sViewsWithIds.put(R.id.helper_text, 3);
        sViewsWithIds.put(R.id.icon_logo, 4);
        sViewsWithIds.put(2131362235, 5);
        sViewsWithIds.put(2131362234, 6);
        sViewsWithIds.put(2131362027, 7);
        sViewsWithIds.put(R.id.input_first_name, 8);
        sViewsWithIds.put(R.id.input_email, 9);
        sViewsWithIds.put(R.id.input_password, 10);
        sViewsWithIds.put(R.id.input_last_name, 11);
        sViewsWithIds.put(2131362269, 12);
        sViewsWithIds.put(2131362236, 13);
        sViewsWithIds.put(2131362303, 14);
        sViewsWithIds.put(R.id.submit_button, 15);
    }

    public CreateAccountLayoutBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 16, sIncludes, sViewsWithIds));
    }

    private CreateAccountLayoutBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Each cast throws ClassCastException if the layout puts a different view type at that
        // slot. Slot 0, the root, is passed as formLayoutOne, while rootLayout receives slot 2.
        super(bindingComponent, view, 0,
                (FlexibleButton) bindings[15], (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[0],
                (ConstraintLayout) bindings[7], (EditText) bindings[8], (EditText) bindings[11],
                (EditText) bindings[9], (EditText) bindings[10], (FlexibleTextView) bindings[6],
                (FlexibleTextView) bindings[5], (FlexibleTextView) bindings[13], (FlexibleTextView) bindings[12],
                (FlexibleTextView) bindings[14], (ImageView) bindings[1], (ImageView) bindings[4],
                (FlexibleTextView) bindings[3]);
        // Clears the root view's plain tag before setRootTag attaches this binding to the root.
        this.formLayoutOne.setTag(null);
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
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
