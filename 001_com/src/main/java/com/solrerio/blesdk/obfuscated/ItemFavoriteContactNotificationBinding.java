/*
 * Data-binding class for a layout whose root is kept as a public field, itemLayout, alongside
 * three mapped child views. The static table maps content_layout, contact_icon and contact_name to
 * slots 1 to 3. The public constructor fills a four-slot array, and the private constructor takes
 * the root from slot 0 as itemLayout and casts the rest. The single dirty-flag word, read and
 * written under the instance lock, reports whether a rebind is pending.
 */
package com.solrerio.blesdk.obfuscated;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.R;
import com.portfolio.platform.view.FlexibleTextView;
import com.portfolio.platform.view.FossilNotificationImageView;

/**
 * Binds item_favorite_contact_notification: the row (itemLayout), the contact's part of it
 * (contentLayout) with the contact's picture and name.
 */
public class ItemFavoriteContactNotificationBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout itemLayout;
    public final LinearLayout contentLayout;
    public final FossilNotificationImageView contactIcon;
    public final FlexibleTextView contactName;
    /**
     * -1 marks everything dirty at first. invalidateAll in the constructor then sets it to 1 until
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_layout, 1);
        sViewsWithIds.put(R.id.contact_icon, 2);
        sViewsWithIds.put(R.id.contact_name, 3);
    }

    public ItemFavoriteContactNotificationBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemFavoriteContactNotificationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Unlike the other row bindings here, the root is a public field, so callers can reach the
        // whole row directly.
        this.itemLayout = (ConstraintLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contactIcon = (FossilNotificationImageView) bindings[2];
        this.contactName = (FlexibleTextView) bindings[3];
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
