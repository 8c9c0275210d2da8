/*
 * Binds a scrolling layout whose root is a ScrollView to fifty-one views held by
 * ScrollableContentBindingBase. The static table assigns fifty-one view ids to slots 1 to 51, and
 * mapBindings fills a fifty-two-slot array with the root in slot 0. The private constructor casts
 * every slot into the base constructor's parameters. One dirty-flag word, guarded by the instance
 * lock, is set by invalidateAll, tested by hasPendingBindings and cleared by executeBindings; the
 * constructor ends with invalidateAll, so a rebind is requested as soon as the binding exists.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.portfolio.platform.R;
import com.portfolio.platform.view.AutoResizeTextView;
import com.portfolio.platform.view.FlexibleButton;
import com.portfolio.platform.view.FlexibleTextView;
import com.portfolio.platform.view.FossilCircleImageView;
import com.portfolio.platform.view.RTLImageView;

public class ScrollContentBinding extends ScrollableContentBindingBase {

    /**
     * Never assigned, so it stays null and mapBindings resolves no included layouts.
     */
    private static ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        // The constructor reads slots 1 to 51 by index, so a slot added here needs a matching
        // argument below and a larger count in the mapBindings call.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362443, 1);
        sViewsWithIds.put(R.id.bottom_line, 2);
        sViewsWithIds.put(2131362485, 3);
        sViewsWithIds.put(2131362971, 4);
        sViewsWithIds.put(2131362914, 5);
        sViewsWithIds.put(2131362932, 6);
        sViewsWithIds.put(2131362357, 7);
        sViewsWithIds.put(2131362947, 8);
        sViewsWithIds.put(2131361944, 9);
        sViewsWithIds.put(2131363023, 10);
        sViewsWithIds.put(2131362358, 11);
        sViewsWithIds.put(2131361974, 12);
        sViewsWithIds.put(2131362383, 13);
        sViewsWithIds.put(2131362852, 14);
        sViewsWithIds.put(2131362854, 15);
        sViewsWithIds.put(2131362853, 16);
        sViewsWithIds.put(2131361972, 17);
        sViewsWithIds.put(2131362382, 18);
        sViewsWithIds.put(2131362843, 19);
        sViewsWithIds.put(2131362845, 20);
        sViewsWithIds.put(2131362844, 21);
        sViewsWithIds.put(2131361975, 22);
        sViewsWithIds.put(2131362384, 23);
        sViewsWithIds.put(2131362846, 24);
        // Slot 25 is read back by the constructor as textF2 of the base class.
        sViewsWithIds.put(R.id.create_text, 25);
        sViewsWithIds.put(2131362847, 26);
        sViewsWithIds.put(2131361980, 27);
        sViewsWithIds.put(2131362385, 28);
        sViewsWithIds.put(2131362849, 29);
        sViewsWithIds.put(2131362851, 30);
        sViewsWithIds.put(2131362850, 31);
        sViewsWithIds.put(2131362000, 32);
        sViewsWithIds.put(2131362328, 33);
        sViewsWithIds.put(2131362228, 34);
        sViewsWithIds.put(2131361921, 35);
        sViewsWithIds.put(2131362887, 36);
        sViewsWithIds.put(2131362410, 37);
        sViewsWithIds.put(2131362671, 38);
        sViewsWithIds.put(2131362067, 39);
        sViewsWithIds.put(2131361893, 40);
        sViewsWithIds.put(2131362957, 41);
        sViewsWithIds.put(2131362529, 42);
        sViewsWithIds.put(2131361922, 43);
        sViewsWithIds.put(2131361903, 44);
        sViewsWithIds.put(2131363008, 45);
        sViewsWithIds.put(2131361925, 46);
        sViewsWithIds.put(2131361905, 47);
        sViewsWithIds.put(2131361916, 48);
        sViewsWithIds.put(2131361909, 49);
        sViewsWithIds.put(2131361900, 50);
        sViewsWithIds.put(2131362931, 51);
    }

    /**
     * Root of the inflated layout, taken from slot 0 of the binding array.
     */
    private final ScrollView rootScroll;
    /**
     * All bits stay set until the constructor's invalidateAll narrows the word to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ScrollContentBinding(DataBindingComponent bindingComponent, View root) {
        // The count must be at least one more than the highest slot in the table, 51 + 1 = 52.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 52, sIncludes, sViewsWithIds));
    }

    private ScrollContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order, and together
        // use each slot from 1 to 51 exactly once. For example slot 40 becomes barrierStart, and
        // slot 35 the FlexibleButton buttonAction. Slots 1 to 3 become imageArrow, avatarA and
        // avatarB, and slot 10 the final guidelineEnd. A cast that disagrees with the inflated
        // view type throws ClassCastException during construction.
        super(bindingComponent, root, 0
                , (Barrier) bindings[40]
                , (FlexibleTextView) bindings[50]
                , (FlexibleTextView) bindings[44]
                , (FlexibleTextView) bindings[47]
                , (FlexibleTextView) bindings[49]
                , (FlexibleTextView) bindings[48]
                , (FlexibleButton) bindings[35]
                , (FlexibleTextView) bindings[43]
                , (FlexibleTextView) bindings[46]
                , (ConstraintLayout) bindings[9]
                , (ConstraintLayout) bindings[17]
                , (ConstraintLayout) bindings[12]
                , (ConstraintLayout) bindings[22]
                , (ConstraintLayout) bindings[27]
                , (ConstraintLayout) bindings[32]
                , (FlexibleTextView) bindings[39]
                , (FlexibleTextView) bindings[34]
                , (FlexibleTextView) bindings[33]
                , (Barrier) bindings[7]
                , (Guideline) bindings[11]
                , (ImageView) bindings[18]
                , (ImageView) bindings[13]
                , (ImageView) bindings[23]
                , (ImageView) bindings[28]
                , (FlexibleTextView) bindings[37]
                , (RTLImageView) bindings[1]
                , (FossilCircleImageView) bindings[2]
                , (FossilCircleImageView) bindings[3]
                , (LinearLayout) bindings[42]
                , (RecyclerView) bindings[38]
                , (AutoResizeTextView) bindings[19]
                , (FlexibleTextView) bindings[21]
                , (FlexibleTextView) bindings[20]
                , (AutoResizeTextView) bindings[24]
                , (FlexibleTextView) bindings[26]
                , (FlexibleTextView) bindings[25]
                , (AutoResizeTextView) bindings[29]
                , (FlexibleTextView) bindings[31]
                , (FlexibleTextView) bindings[30]
                , (FlexibleTextView) bindings[14]
                , (FlexibleTextView) bindings[16]
                , (FlexibleTextView) bindings[15]
                , (FlexibleTextView) bindings[36]
                , (FlexibleTextView) bindings[5]
                , (FlexibleTextView) bindings[51]
                , (FlexibleTextView) bindings[6]
                , (FlexibleTextView) bindings[8]
                , (FlexibleTextView) bindings[41]
                , (FlexibleTextView) bindings[4]
                , (View) bindings[45]
                , (Guideline) bindings[10]
        );

        this.rootScroll = (ScrollView) bindings[0];
        // Clearing the root tag and then calling setRootTag stores this binding on the ScrollView,
        // so it can later be retrieved from that view.
        this.rootScroll.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 stands for the whole layout; requestRebind then schedules executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means a rebind is due; the check runs under the same lock as every write to
            // the word.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing under the lock lets a concurrent invalidateAll either land
            // before the copy or leave the word nonzero afterwards. Nothing is written to the
            // views, so the call only resets pending state.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
