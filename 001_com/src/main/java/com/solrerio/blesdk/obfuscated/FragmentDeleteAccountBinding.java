/*
 * Exposes three views of an inflated layout, located by id under a ConstraintLayout root: a back
 * image, a description text and a delete button. The constructor fills a four-slot array, casts
 * each slot to its field's type, tags the root and requests the first rebind. A single dirty flag,
 * read and written under the binding's lock, decides whether a rebind is pending.
 */
package com.solrerio.blesdk.obfuscated;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import com.portfolio.platform.view.FlexibleButton;
import com.portfolio.platform.view.FlexibleTextView;
import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.R;

/**
 * Binds fragment_delete_account: back, description and the delete button.
 */
public class FragmentDeleteAccountBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids take slots 1 to 3 in the order listed, and slot 0 is kept for the root.
     */
    private static final SparseIntArray sViewsWithIds;
    public final FlexibleButton btnDeleteAccount;
    public final ImageView ivBack;
    public final FlexibleTextView tvDescription;
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_delete_account, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_description, 3);
    }

    public FragmentDeleteAccountBinding(DataBindingComponent bindingComponent, View root) {
        // 4 covers the root slot and the three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentDeleteAccountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each slot is cast to the type its id refers to, and a view of another type throws
        // ClassCastException.
        this.btnDeleteAccount = (FlexibleButton) bindings[1];
        this.ivBack = (ImageView) bindings[2];
        this.tvDescription = (FlexibleTextView) bindings[3];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        // The layout binds no variables: a rebind only clears the flag.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
