/*
 * Finds the views of one layout through mapBindings and passes the image, list and text to
 * ImageRecyclerTextBinding. Besides the root, its only instance state is a dirty-flag word.
 * invalidateAll sets that word and requests a rebind, executeBindings zeroes it, and
 * hasPendingBindings reports whether it is nonzero, each under this object's lock.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.portfolio.platform.R;
import com.portfolio.platform.view.FlexibleTextView;

public class ImageRecyclerTextBindingImpl extends ImageRecyclerTextBinding {
    private static ViewDataBinding.IncludedLayouts includes;
    /**
     * Maps keys to slots 1 to 3 of the array that mapBindings returns; slot 0 holds the root
     * layout.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    private final ConstraintLayout rootLayout;
    private long dirtyFlags;

    static {
        viewsWithIds.put(2131362416, 1);
        viewsWithIds.put(R.id.helper_text, 2);
        viewsWithIds.put(2131362684, 3);
    }

    public ImageRecyclerTextBindingImpl(DataBindingComponent bindingComponent, View view) {
        // A size of 4 gives indexes 0 to 3, enough for the root and the three mapped views.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, includes, viewsWithIds));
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
            // Stays true from construction until executeBindings next runs, because the
            // constructor ends with invalidateAll.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    private ImageRecyclerTextBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Slot 1 becomes the image, slot 3 the list and slot 2 the text, matching the parent
        // constructor's parameter order. A change to viewsWithIds must keep these casts aligned.
        super(bindingComponent, view, 0, (ImageView) objArr[1], (RecyclerView) objArr[3], (FlexibleTextView) objArr[2]);
        // Starts with every bit set (-1); the invalidateAll() call below replaces this with 1.
        this.dirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) objArr[0];
        // Clears the root's tag before setRootTag(view) tags the view with this binding.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
