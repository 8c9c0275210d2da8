/*
 * Concrete binding for the card layout, whose root is a ScrollView. At construction it maps each
 * view with a listed id into a 26-slot array and casts the slots into AbstractCardBinding's
 * constructor arguments. It then tags the root with this binding and marks everything dirty. The
 * three lifecycle methods share one dirty-flag word guarded by this object's lock: invalidateAll
 * sets it and requests a rebind, executeBindings clears it, and hasPendingBindings reports whether
 * it is nonzero.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.R;
import com.portfolio.platform.view.FlexibleButton;
import com.portfolio.platform.view.FlexibleTextView;

public class CardBindingImpl extends AbstractCardBinding {

    /**
     * Stays null, so mapBindings binds no included layouts.
     */
    private static ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array. Slot 0 holds the root, so the entries here
     * start at 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Starts with every bit set. The constructor's invalidateAll call then sets it to 1, so a new
     * binding reports pending work until the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    private final ScrollView mScrollRoot;

    // view ids mapped to their binding slots
    static {
        sViewsWithIds.put(R.id.iv_badge, 1);
        sViewsWithIds.put(R.id.helper_text, 2);
        sViewsWithIds.put(2131362438, 3);
        sViewsWithIds.put(R.id.tv_subtitle, 4);
        sViewsWithIds.put(2131362870, 5);
        sViewsWithIds.put(R.id.tv_description, 6);
        sViewsWithIds.put(R.id.tv_value, 7);
        sViewsWithIds.put(2131362065, 8);
        sViewsWithIds.put(2131362918, 9);
        sViewsWithIds.put(2131362919, 10);
        sViewsWithIds.put(2131362744, 11);
        sViewsWithIds.put(2131362910, 12);
        sViewsWithIds.put(2131362911, 13);
        sViewsWithIds.put(2131362745, 14);
        sViewsWithIds.put(2131362955, 15);
        sViewsWithIds.put(2131362956, 16);
        sViewsWithIds.put(2131362974, 17);
        sViewsWithIds.put(R.id.btn_secondary, 18);
        sViewsWithIds.put(R.id.btn_tertiary, 19);
        sViewsWithIds.put(R.id.btn_primary, 20);
        sViewsWithIds.put(2131362908, 21);
        sViewsWithIds.put(2131362746, 22);
        sViewsWithIds.put(2131362861, 23);
        sViewsWithIds.put(2131362862, 24);
        sViewsWithIds.put(2131362948, 25);
    }

    public CardBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // The array length, 26, must exceed the highest slot in sViewsWithIds (25); otherwise
        // mapBindings has no place to store that view.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 26, sIncludes, sViewsWithIds));
    }

    private CardBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Each cast picks a slot by its position in the super constructor's parameter list. For
        // example, slot 6 (R.id.tv_description) is the first view argument and becomes
        // tvDescription, and slot 20 (R.id.btn_primary) becomes btnPrimary. Renumbering a slot in
        // sViewsWithIds means changing its index here too.
        super(bindingComponent, view, 0, (FlexibleTextView) bindings[6], (ImageView) bindings[1], (FlexibleTextView) bindings[7], (CardView) bindings[8], (FlexibleButton) bindings[20], (FlexibleButton) bindings[18], (FlexibleButton) bindings[19], (ImageView) bindings[3], (View) bindings[11], (View) bindings[14], (View) bindings[22], (FlexibleTextView) bindings[23], (FlexibleTextView) bindings[24], (FlexibleTextView) bindings[5], (FlexibleTextView) bindings[4], (FlexibleTextView) bindings[21], (FlexibleTextView) bindings[12], (FlexibleTextView) bindings[13], (FlexibleTextView) bindings[9], (FlexibleTextView) bindings[10], (FlexibleTextView) bindings[25], (FlexibleTextView) bindings[15], (FlexibleTextView) bindings[16], (FlexibleTextView) bindings[2], (FlexibleTextView) bindings[17]);
        this.mScrollRoot = (ScrollView) bindings[0];
        // Clears the root's tag once the views are mapped. setRootTag then records this binding on
        // the view so it can be looked up from it later.
        this.mScrollRoot.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Reads and resets the flags under the lock, so an invalidateAll that runs at the same
            // time is not lost. No view is written afterwards, so a rebind only clears the pending
            // state.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Called outside the lock. requestRebind schedules executeBindings rather than running it
        // inline.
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
