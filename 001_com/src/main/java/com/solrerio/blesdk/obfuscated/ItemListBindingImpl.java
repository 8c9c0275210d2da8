/*
 * Concrete binding for the week item, whose LinearLayout root contains an included day row. The
 * included row's binding sits in slot 1 of the 5-slot array, and plain views fill slots 2 to 4.
 * The lifecycle methods forward to the child: invalidating, executing and checking for pending
 * work each cover the day row as well as this binding.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.R;
import com.portfolio.platform.view.FlexibleTextView;

public class ItemListBindingImpl extends AbstractItemListBinding {

    /**
     * Sized to the same 5 slots as the bindings array so that mapBindings can place the included
     * binding by index.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;
    private final LinearLayout mRoot;

    // the day item layout is included at binding slot 1
    static {
        // Declares that the view in slot 0 (the root) includes layout item_active_time_day, whose
        // binding goes into slot 1.
        sIncludes.setIncludes(0, new String[]{"item_active_time_day"}, new int[]{1}, new int[]{R.layout.item_active_time_day});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362030, 2);
        sViewsWithIds.put(R.id.day_label, 3);
        sViewsWithIds.put(2131362334, 4);
    }

    public ItemListBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private ItemListBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // localFieldCount is 1 here, unlike the other bindings, which pass 0. Slot 1 is cast to
        // the day-row binding, slot 3 (R.id.day_label) becomes tvA and slot 4 becomes tvB.
        super(bindingComponent, view, 1, (ConstraintLayout) bindings[2], (AbstractItemActiveTimeDayBinding) bindings[1], (FlexibleTextView) bindings[3], (FlexibleTextView) bindings[4]);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Runs the child's pending bindings right after this one's, so the day row is refreshed in
        // the same pass.
        executeBindingsOn(this.itemActiveTimeDay);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set to 2 rather than 1; either value is nonzero, so hasPendingBindings reports true.
            this.mDirtyFlags = 2;
        }
        // Invalidating the child as well means a full refresh of the week item also redraws the
        // day row.
        this.itemActiveTimeDay.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside this object's lock, so the child's own lock guards its flags.
        if (this.itemActiveTimeDay.hasPendingBindings()) {
            return true;
        }
        return false;
    }
}
