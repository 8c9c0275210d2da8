/*
 * Ties one layout's root and 27 id-listed views to the fields of its pager indicator parent. The
 * public constructor has mapBindings collect them into a 28-slot array. The private constructor
 * casts each slot to its view type, passes the views up, tags the root and requests a first pass.
 * The only state is a dirty flag: invalidateAll sets it, executeBindings clears it, and
 * hasPendingBindings reports it.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import com.portfolio.platform.R;

public class DashboardBinding extends PagerIndicatorBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array returned by mapBindings; slot 0 is reserved for
     * the root, so these run from 1 to 27.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(2131362022, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.helper_text, 3);
        sViewsWithIds.put(2131362006, 4);
        sViewsWithIds.put(2131362503, 5);
        sViewsWithIds.put(R.id.iv_start, 6);
        sViewsWithIds.put(2131362221, 7);
        sViewsWithIds.put(2131362220, 8);
        sViewsWithIds.put(2131362498, 9);
        sViewsWithIds.put(2131362218, 10);
        sViewsWithIds.put(2131362216, 11);
        sViewsWithIds.put(2131362219, 12);
        sViewsWithIds.put(2131362217, 13);
        sViewsWithIds.put(R.id.iv_stop, 14);
        sViewsWithIds.put(2131362007, 15);
        sViewsWithIds.put(2131362594, 16);
        sViewsWithIds.put(2131362295, 17);
        sViewsWithIds.put(2131362251, 18);
        // For example, the view with R.id.top_layout lands in slot 19, which the private
        // constructor passes as the parent's first layout argument.
        sViewsWithIds.put(R.id.top_layout, 19);
        sViewsWithIds.put(2131362685, 20);
        sViewsWithIds.put(2131362060, 21);
        sViewsWithIds.put(R.id.bottom_layout, 22);
        sViewsWithIds.put(2131363009, 23);
        sViewsWithIds.put(2131362457, 24);
        sViewsWithIds.put(2131362259, 25);
        sViewsWithIds.put(2131362674, 26);
        sViewsWithIds.put(2131362258, 27);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Every bit starts set, but invalidateAll in the constructor replaces it with 1; zero means no
     * pass is pending.
     */
    private long mDirtyFlags = -1L;

    public DashboardBinding(DataBindingComponent bindingComponent, View root) {
        // The size 28 must cover the root slot plus the highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    private DashboardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in the layout or construction throws
        // ClassCastException; a local field count of 0 means no observable values are watched.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (com.portfolio.platform.view.indicator.CustomPageIndicator) bindings[21]
                , (com.portfolio.platform.view.FlexibleTextView) bindings[11]
                , (com.portfolio.platform.view.FlexibleTextView) bindings[13]
                , (com.portfolio.platform.view.FlexibleTextView) bindings[10]
                , (com.portfolio.platform.view.FlexibleTextView) bindings[12]
                , (com.portfolio.platform.view.FlexibleTextView) bindings[8]
                , (com.portfolio.platform.view.FlexibleTextView) bindings[7]
                , (com.portfolio.platform.view.FlexibleTextView) bindings[18]
                , (com.portfolio.platform.view.FlexibleTextView) bindings[27]
                , (com.portfolio.platform.view.FlexibleTextView) bindings[25]
                , (com.portfolio.platform.view.FlexibleTextView) bindings[17]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[24]
                , (android.widget.ImageView) bindings[14]
                , (android.view.View) bindings[9]
                , (android.view.View) bindings[5]
                , (android.widget.ProgressBar) bindings[16]
                , (com.portfolio.platform.view.recyclerview.RecyclerViewPager) bindings[26]
                , (com.portfolio.platform.view.recyclerview.RecyclerViewPager) bindings[20]
                , (android.widget.TextView) bindings[3]
                , (android.view.View) bindings[23]
                );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared after mapping, then setRootTag tags it with this binding so
        // the binding can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            long dirtyFlags = mDirtyFlags;
            // Resetting under the same lock that invalidateAll uses means a request made after
            // this point stays pending.
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // requestRebind is called after the lock is released, so the lock is not held while the
        // pass is scheduled.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
