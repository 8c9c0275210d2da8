/*
 * Concrete switch row binding. The public constructor maps the view tree into a four-slot array;
 * the private one passes three slots to ImageSwitchBinding and keeps the slot-0 ConstraintLayout
 * root privately. The mDirtyFlags long, guarded by the instance lock, is set by invalidateAll,
 * cleared by executeBindings and read by hasPendingBindings.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.view.FlexibleTextView;

public class ImageSwitchBindingImpl extends ImageSwitchBinding {

    // Views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    // View ids mapped to their index in the bindings array
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Three ids fill slots 1 to 3; slot 0 is the root.
        sViewsWithIds.put(2131362411, 1);
        sViewsWithIds.put(2131362198, 2);
        sViewsWithIds.put(2131362771, 3);
    }

    private static ViewDataBinding.IncludedLayouts sIncludes = null;

    // Non-zero while bindings are pending
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ImageSwitchBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 is the root slot plus three id slots (1 + 3).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ImageSwitchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The title comes from slot 2, the icon from 1 and the switch from 3.
        super(bindingComponent, root, 0
                , (FlexibleTextView) bindings[2]
                , (ImageView) bindings[1]
                , (SwitchCompat) bindings[3]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag after mapBindings has placed it in slot 0.
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Sets the flags from all ones to 0x1 and schedules the first rebind once the fields are
        // set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
