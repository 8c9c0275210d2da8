/*
 * Creates the concrete reminders binding from an inflated tree. One mapBindings call fills a
 * thirty-one-slot array by view id. The constructor casts each slot to its declared type, hands
 * all thirty to the parent, clears the root tag, registers itself on the root and requests the
 * first pass. Pending state is a single dirty bit. invalidateAll sets it, hasPendingBindings
 * reports it and executeBindings clears it, all under synchronized(this).
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.view.FlexibleButton;
import com.portfolio.platform.view.FlexibleTextView;

@SuppressWarnings("unchecked")
public class FragmentNotificationWatchRemindersBindingImpl extends FragmentNotificationWatchRemindersBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Thirty ids map to slots 1 through 30, with slot 0 being the root. The constructor reads
     * these exact slot numbers, so renumbering an entry requires the matching cast to change as
     * well.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362434, 1);
        sViewsWithIds.put(2131362326, 2);
        sViewsWithIds.put(2131362766, 3);
        sViewsWithIds.put(2131362263, 4);
        sViewsWithIds.put(2131362772, 5);
        sViewsWithIds.put(2131361994, 6);
        sViewsWithIds.put(2131362266, 7);
        sViewsWithIds.put(2131362521, 8);
        sViewsWithIds.put(2131362267, 9);
        sViewsWithIds.put(2131362264, 10);
        sViewsWithIds.put(2131362520, 11);
        sViewsWithIds.put(2131362265, 12);
        sViewsWithIds.put(2131362298, 13);
        sViewsWithIds.put(2131362526, 14);
        sViewsWithIds.put(2131362299, 15);
        sViewsWithIds.put(2131362296, 16);
        sViewsWithIds.put(2131362010, 17);
        sViewsWithIds.put(2131362270, 18);
        sViewsWithIds.put(2131362773, 19);
        sViewsWithIds.put(2131361996, 20);
        sViewsWithIds.put(2131362262, 21);
        sViewsWithIds.put(2131362318, 22);
        sViewsWithIds.put(2131362777, 23);
        sViewsWithIds.put(2131362018, 24);
        sViewsWithIds.put(2131362297, 25);
        sViewsWithIds.put(2131362203, 26);
        sViewsWithIds.put(2131362770, 27);
        sViewsWithIds.put(2131361977, 28);
        sViewsWithIds.put(2131362314, 29);
        sViewsWithIds.put(2131362140, 30);
    }
    // views
    private final ConstraintLayout mboundView0;

    public FragmentNotificationWatchRemindersBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 31 is the root slot plus thirty mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private FragmentNotificationWatchRemindersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Worked example: id 2131361977 is put at slot 28, and slot 28 is cast to ConstraintLayout
        // and passed first, so it becomes sectionOne. Likewise slot 30 becomes actionButton and
        // slot 3 becomes scrollRoot. A slot holding a view of another type throws
        // ClassCastException here.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[28]
                , (ConstraintLayout) bindings[6]
                , (ConstraintLayout) bindings[20]
                , (ConstraintLayout) bindings[17]
                , (ConstraintLayout) bindings[24]
                , (FlexibleButton) bindings[30]
                , (FlexibleTextView) bindings[26]
                , (FlexibleTextView) bindings[21]
                , (FlexibleTextView) bindings[4]
                , (FlexibleTextView) bindings[10]
                , (FlexibleTextView) bindings[12]
                , (FlexibleTextView) bindings[7]
                , (FlexibleTextView) bindings[9]
                , (FlexibleTextView) bindings[18]
                , (FlexibleTextView) bindings[16]
                , (FlexibleTextView) bindings[25]
                , (FlexibleTextView) bindings[13]
                , (FlexibleTextView) bindings[15]
                , (FlexibleTextView) bindings[29]
                , (FlexibleTextView) bindings[22]
                , (FlexibleTextView) bindings[2]
                , (ImageView) bindings[1]
                , (LinearLayout) bindings[11]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[14]
                , (ScrollView) bindings[3]
                , (SwitchCompat) bindings[27]
                , (SwitchCompat) bindings[5]
                , (SwitchCompat) bindings[19]
                , (SwitchCompat) bindings[23]
                );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root tag is cleared after mapping, then setRootTag links this binding to the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag in use; requestRebind schedules executeBindings
                // afterwards.
                mDirtyFlags = 0x1L;
        }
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

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under the lock ends the pending state; the pass writes no view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
