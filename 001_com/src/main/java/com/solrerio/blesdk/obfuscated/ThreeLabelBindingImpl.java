/*
 * Creates the concrete three-label binding. It maps the inflated tree into a twelve-slot array by
 * view id and passes the typed slots to the parent. It keeps one dirty bit, set by invalidateAll,
 * reported by hasPendingBindings and cleared by executeBindings under synchronized(this).
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.view.FlexibleTextView;

@SuppressWarnings("unchecked")
public class ThreeLabelBindingImpl extends ThreeLabelBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Eleven ids map to slots 1 through 11, and slot 0 is the root. The title sits at slot 1 and
     * the status icon at slot 11.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362326, 1);
        sViewsWithIds.put(2131362239, 2);
        sViewsWithIds.put(2131362445, 3);
        sViewsWithIds.put(2131363013, 4);
        sViewsWithIds.put(2131362243, 5);
        sViewsWithIds.put(2131362449, 6);
        sViewsWithIds.put(2131363014, 7);
        sViewsWithIds.put(2131362286, 8);
        sViewsWithIds.put(2131362466, 9);
        sViewsWithIds.put(2131363015, 10);
        sViewsWithIds.put(2131362434, 11);
    }
    // views
    private final ConstraintLayout mboundView0;

    public ThreeLabelBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 12 is the root slot plus eleven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ThreeLabelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots run in groups of three: value, icon and divider at 2, 3, 4, then 5, 6, 7, then
        // 8, 9, 10. For example, id 2131362434 is put at slot 11, which is cast to ImageView and
        // becomes statusIcon.
        super(bindingComponent, root, 0
                , (FlexibleTextView) bindings[2]
                , (FlexibleTextView) bindings[5]
                , (FlexibleTextView) bindings[8]
                , (FlexibleTextView) bindings[1]
                , (ImageView) bindings[11]
                , (ImageView) bindings[3]
                , (ImageView) bindings[6]
                , (ImageView) bindings[9]
                , (View) bindings[4]
                , (View) bindings[7]
                , (View) bindings[10]
                );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root tag is cleared after mapping, and setRootTag links this binding to the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag; requestRebind schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock ends the pending state; no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
