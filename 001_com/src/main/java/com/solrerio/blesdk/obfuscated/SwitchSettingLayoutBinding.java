/*
 * Binds a settings layout with no variables to the views in SwitchSettingBaseBinding. mapBindings
 * gathers 9 views from the root, guided by sViewsWithIds. The private constructor casts eight of
 * them for the superclass and keeps the root in rootLayout4. mDirtyFlags, guarded by this object's
 * lock, tells hasPendingBindings whether a pass set by invalidateAll is still outstanding.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import com.portfolio.platform.R;

public class SwitchSettingLayoutBinding extends SwitchSettingBaseBinding {

    private static ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Eight ids map to slots 1 to 8, one of them through R.id.arrow_image. Slot 0 holds the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;

    /**
     * The inflated root from slot 0, distinct from the superclass's rootLayout at slot 5.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout4;

    static {
        sViewsWithIds.put(2131362434, 1);
        sViewsWithIds.put(2131362326, 2);
        sViewsWithIds.put(2131362150, 3);
        sViewsWithIds.put(R.id.arrow_image, 4);
        sViewsWithIds.put(2131361973, 5);
        sViewsWithIds.put(2131362193, 6);
        sViewsWithIds.put(2131362769, 7);
        sViewsWithIds.put(2131362678, 8);
    }

    public SwitchSettingLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // 9 slots is the root plus the eight mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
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
            // Marks one pending pass for hasPendingBindings to see.
            this.mDirtyFlags = 1L;
        }

        // Runs outside the lock and schedules the pass that clears the flag.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.mDirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    private SwitchSettingLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // In superclass order: slot 5 becomes rootLayout, 3 inputField, 6 subtitleText, 2
        // titleText, 4 iconSecond, 1 iconImage, 8 recyclerView and 7 toggleSwitch. A wrong view
        // type at any slot makes the cast throw.
        super(bindingComponent, root, 0, ((androidx.constraintlayout.widget.ConstraintLayout) bindings[5]), ((com.portfolio.platform.view.FlexibleEditText) bindings[3]), ((com.portfolio.platform.view.FlexibleTextView) bindings[6]), ((com.portfolio.platform.view.FlexibleTextView) bindings[2]), ((android.widget.ImageView) bindings[4]), ((android.widget.ImageView) bindings[1]), ((androidx.recyclerview.widget.RecyclerView) bindings[8]), ((androidx.appcompat.widget.SwitchCompat) bindings[7]));
        // All bits stay set until invalidateAll stores 1.
        this.mDirtyFlags = -1L;
        this.rootLayout4 = ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]);
        // Clears the root's tag once mapping is finished.
        this.rootLayout4.setTag(null);
        // Stores this binding on root so it can be retrieved from the view.
        setRootTag(root);
        // Schedules the first binding pass.
        invalidateAll();
    }
}
