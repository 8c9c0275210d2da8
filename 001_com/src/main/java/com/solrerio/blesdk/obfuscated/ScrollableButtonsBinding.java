/*
 * Binds a layout whose root is a ScrollView. mapBindings fills an eight-slot array, with the root
 * in slot 0 and slots 1 to 7 from sViewsWithIds. The private constructor passes slots 1 to 7 to
 * BaseButtonsTextBinding and keeps the root as scrollView. mDirtyFlags, guarded by the instance
 * lock, tracks whether a rebind is pending.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

public class ScrollableButtonsBinding extends BaseButtonsTextBinding

{
    private static ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;

    // views
    private final ScrollView scrollView;

    static {
        sViewsWithIds.put(2131362000, 1);
        sViewsWithIds.put(2131362326, 2);
        sViewsWithIds.put(2131362225, 3);
        sViewsWithIds.put(2131362226, 4);
        sViewsWithIds.put(2131361918, 5);
        sViewsWithIds.put(2131362227, 6);
        sViewsWithIds.put(2131361913, 7);
    }

    public ScrollableButtonsBinding(DataBindingComponent bindingComponent, View root) {
        // 8 is the root plus seven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ScrollableButtonsBinding(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        // Arguments follow the base parameter order: firstButton is slot 7, secondButton slot 5,
        // rootLayout slot 1, and the four texts are slots 3, 4, 6 and 2.
        super(bindingComponent, root, 0
                , (com.portfolio.platform.view.FlexibleButton) bindings[7]
                , (com.portfolio.platform.view.FlexibleButton) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (com.portfolio.platform.view.FlexibleTextView) bindings[3]
                , (com.portfolio.platform.view.FlexibleTextView) bindings[4]
                , (com.portfolio.platform.view.FlexibleTextView) bindings[6]
                , (com.portfolio.platform.view.FlexibleTextView) bindings[2]
        );
        this.scrollView = (android.widget.ScrollView) bindings[0];
        // Clears the mapping tag, then setRootTag stores this binding on the root view.
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Resets the flags under the lock without touching any view.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks bit 0 dirty, so hasPendingBindings returns true until the requested rebind
            // runs executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
