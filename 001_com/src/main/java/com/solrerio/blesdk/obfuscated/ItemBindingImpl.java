/*
 * Resolves the eight views of one item layout with mapBindings: a RelativeLayout root plus seven
 * mapped views. It hands those seven to ItemBinding. Its only instance state besides the root is a
 * dirty-flag word. invalidateAll sets the word and requests a rebind, executeBindings zeroes it,
 * and hasPendingBindings reports whether it is nonzero, each under this object's lock.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.R;
import com.portfolio.platform.view.FlexibleTextView;
import com.portfolio.platform.view.RTLImageView;

public class ItemBindingImpl extends ItemBinding {
    private static ViewDataBinding.IncludedLayouts includes;
    /**
     * Entries map keys to slots 1 to 7 of the array from mapBindings; slot 0 holds the root.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    private final RelativeLayout rootLayout;
    private long dirtyFlags;

    static {
        viewsWithIds.put(2131362021, 1);
        viewsWithIds.put(2131361811, 2);
        viewsWithIds.put(R.id.helper_text, 3);
        viewsWithIds.put(2131362536, 4);
        viewsWithIds.put(2131361923, 5);
        viewsWithIds.put(2131361917, 6);
        viewsWithIds.put(2131361915, 7);
    }

    public ItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 8 equals the root plus seven mapped views, so indexes 0 to 7 are valid.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, includes, viewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    private ItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Slot 2 is the image; slots 7, 6 and 5 become the first, second and third text views;
        // slot 1 is the constraint layout, slot 4 the linear layout and slot 3 the last text view.
        // Any change to viewsWithIds must keep these casts aligned.
        super(bindingComponent, view, 0, (RTLImageView) objArr[2], (FlexibleTextView) objArr[7], (FlexibleTextView) objArr[6], (FlexibleTextView) objArr[5], (ConstraintLayout) objArr[1], (LinearLayout) objArr[4], (FlexibleTextView) objArr[3]);
        // -1 marks every bit dirty until invalidateAll() sets the flags to 1.
        this.dirtyFlags = -1;
        this.rootLayout = (RelativeLayout) objArr[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
