/*
 * Concrete binding for the search layout. Its constructor maps six ids into slots 1 to 6 of a
 * 7-slot array and keeps the ConstraintLayout root in slot 0. It passes the views to
 * AbstractSearchBinding in that class's parameter order, tags the root with this binding and marks
 * itself dirty. The lifecycle methods share one lock-guarded dirty word.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.uirenew.customview.RecyclerViewEmptySupport;
import com.portfolio.platform.view.FlexibleEditText;
import com.portfolio.platform.view.FlexibleTextView;

public class SearchBindingImpl extends AbstractSearchBinding {

    private static ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Keys are view ids and values are the slots that the constructor reads.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private final ConstraintLayout mRoot;
    private long mDirtyFlags = -1L;

    // view ids mapped to their binding slots
    static {
        sViewsWithIds.put(2131361937, 1);
        sViewsWithIds.put(2131362119, 2);
        sViewsWithIds.put(2131361931, 3);
        sViewsWithIds.put(2131361927, 4);
        sViewsWithIds.put(2131362683, 5);
        sViewsWithIds.put(2131362940, 6);
    }

    public SearchBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // A length of 7 covers slots 0 to 6.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private SearchBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The slots are not passed in numeric order: slot 4 becomes titleText, slot 3 becomes
        // iconImage, slot 1 becomes containerLayout, slot 2 becomes searchInput, slot 5 becomes
        // resultList and slot 6 becomes emptyText.
        super(bindingComponent, view, 0, (FlexibleTextView) bindings[4], (ImageView) bindings[3], (ConstraintLayout) bindings[1], (FlexibleEditText) bindings[2], (RecyclerViewEmptySupport) bindings[5], (FlexibleTextView) bindings[6]);
        this.mRoot = (ConstraintLayout) bindings[0];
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
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
