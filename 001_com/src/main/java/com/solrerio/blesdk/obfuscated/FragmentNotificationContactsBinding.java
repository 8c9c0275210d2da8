/*
 * Exposes five views of a search-and-list layout, found by id under a ConstraintLayout root: a
 * back image, a done button, a search field, a clear icon and an AlphabetFastScrollRecyclerView.
 * Construction maps them into a six-slot array, assigns each typed field once, tags the root and
 * schedules the first rebind. After that, invalidateAll sets the dirty flag, executeBindings
 * clears it and hasPendingBindings reports it, all under a lock on this binding.
 */
package com.solrerio.blesdk.obfuscated;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import com.portfolio.platform.view.fastscrollrecyclerview.AlphabetFastScrollRecyclerView;
import com.portfolio.platform.view.FlexibleButton;
import com.portfolio.platform.view.FlexibleEditText;
import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.R;

/**
 * Binds fragment_notification_contacts: search field and the contact list.
 */
public class FragmentNotificationContactsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 5 follow the order of the puts, and slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;
    public final ImageView btnBack;
    public final FlexibleButton btnDone;
    public final FlexibleEditText etSearch;
    public final ImageView ivClearSearch;
    public final AlphabetFastScrollRecyclerView rvContacts;
    private final ConstraintLayout mboundView0;
    /**
     * -1 marks every bit dirty, so a rebind counts as pending from construction on.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_back, 1);
        sViewsWithIds.put(R.id.btn_done, 2);
        sViewsWithIds.put(R.id.et_search, 3);
        sViewsWithIds.put(R.id.iv_clear_search, 4);
        sViewsWithIds.put(R.id.rv_contacts, 5);
    }

    public FragmentNotificationContactsBinding(DataBindingComponent bindingComponent, View root) {
        // 6 is one root slot plus five mapped ids, so adding an id needs a larger length.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentNotificationContactsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Slot numbers here must match the puts above, or a view lands in the wrong field or fails
        // its cast.
        this.btnBack = (ImageView) bindings[1];
        this.btnDone = (FlexibleButton) bindings[2];
        this.etSearch = (FlexibleEditText) bindings[3];
        this.ivClearSearch = (ImageView) bindings[4];
        this.rvContacts = (AlphabetFastScrollRecyclerView) bindings[5];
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
