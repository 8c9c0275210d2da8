/*
 * Concrete binding for the card row. The public constructor has mapBindings fill a four-slot
 * array, and the private constructor hands those slots to CardSwitchBinding. One mDirtyFlags long,
 * read and written only under the instance lock, tracks whether a rebind is owed: invalidateAll
 * sets it, executeBindings clears it, and hasPendingBindings reports it.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.view.FlexibleTextView;

public class CardSwitchBindingImpl extends CardSwitchBinding {

    // View ids mapped to their index in the bindings array
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Three ids fill slots 1 to 3; slot 0 is left for the root view, which no entry here
        // names.
        sViewsWithIds.put(2131362325, 1);
        sViewsWithIds.put(2131362302, 2);
        sViewsWithIds.put(2131362771, 3);
    }

    private static ViewDataBinding.IncludedLayouts sIncludes = null;

    // Non-zero while bindings are pending
    private long mDirtyFlags = 0xffffffffffffffffL;

    public CardSwitchBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 is slot 0 for the root plus the three id slots (1 + 3). It must grow with
        // the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CardSwitchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CardView) bindings[0]
                , (FlexibleTextView) bindings[2]
                , (FlexibleTextView) bindings[1]
                , (SwitchCompat) bindings[3]
        );
        // Clears the tag of the slot-0 card now that mapBindings has placed it in the array.
        this.cardContainer.setTag(null);

        setRootTag(root);
        // Runs after every field is set. It replaces the initial all-ones flags with 0x1 and
        // schedules the first executeBindings.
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
