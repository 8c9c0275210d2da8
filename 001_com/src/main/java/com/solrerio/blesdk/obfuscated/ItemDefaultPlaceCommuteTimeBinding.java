/*
 * Data-binding class that exposes five views of a layout as public fields: two icons, two text
 * views and a plain View for the button. The static table gives each id a slot from 1 to 5. The
 * public constructor fills a six-slot array with the root at slot 0, and the private constructor
 * casts each slot to its field. No variables are bound, so the dirty-flag word only records
 * whether a rebind is pending.
 */
package com.solrerio.blesdk.obfuscated;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.R;

/**
 * Binds item_default_place_commute_time: one default address row (home or work) of the commute
 * settings screen: its icon and label, the saved address, the clear icon and the row's button.
 */
public class ItemDefaultPlaceCommuteTimeBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    public final ImageView addressIcon;
    public final TextView address;
    public final TextView data;
    public final ImageView homeIcon;
    /**
     * Typed as a plain View, so callers get only View methods, such as setting a click listener,
     * without a cast.
     */
    public final View actionButton;
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.address_icon, 1);
        sViewsWithIds.put(R.id.address, 2);
        sViewsWithIds.put(R.id.data, 3);
        sViewsWithIds.put(R.id.home_icon, 4);
        sViewsWithIds.put(R.id.action_button, 5);
    }

    public ItemDefaultPlaceCommuteTimeBinding(DataBindingComponent bindingComponent, View root) {
        // 6 slots hold the root plus the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemDefaultPlaceCommuteTimeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Each cast throws ClassCastException if the view found at that slot is not of the field's
        // type.
        this.addressIcon = (ImageView) bindings[1];
        this.address = (TextView) bindings[2];
        this.data = (TextView) bindings[3];
        this.homeIcon = (ImageView) bindings[4];
        this.actionButton = (View) bindings[5];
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
