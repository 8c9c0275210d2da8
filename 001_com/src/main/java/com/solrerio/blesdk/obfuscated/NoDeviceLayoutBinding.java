/*
 * Concrete binding for a no-device layout built on SettingsDetailBinding, with one included
 * view_no_device layout and no bound variables. The public constructor has mapBindings fill a
 * 26-slot array, and the private one casts slots into the base class's positional parameters. The
 * three binding methods keep a dirty-flag word under the instance lock and pass each step on to
 * the inherited contentBinding.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.portfolio.platform.R;
import com.portfolio.platform.view.FlexibleTextView;

public class NoDeviceLayoutBinding extends SettingsDetailBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdToIndex;
    private final ConstraintLayout rootLayout;
    /**
     * Starts nonzero, so the binding counts as pending from creation; the constructor's
     * invalidateAll then sets it to 2.
     */
    private long dirtyFlags = -1;

    static {
        // Slot 0 is the root and slot 1 hosts the include, which goes in slot 2. Named view IDs
        // take slots 3 to 25, so the array needs 26 entries, the count passed both here and to
        // mapBindings.
        includedLayouts = new ViewDataBinding.IncludedLayouts(26);
        includedLayouts.setIncludes(1, new String[] {"view_no_device"}, new int[] {2}, new int[] {R.layout.view_no_device});
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.cl_no_dashboard_data, 3);
        viewIdToIndex.put(R.id.cl_no_dashboard_data_hybrid, 4);
        viewIdToIndex.put(R.id.cl_no_dashboard_data_dial, 5);
        viewIdToIndex.put(R.id.rv_no_dashboard_content, 6);
        viewIdToIndex.put(R.id.sb_no_dashboard_my_device, 7);
        viewIdToIndex.put(R.id.rv_no_dashboard_active_time, 8);
        viewIdToIndex.put(R.id.vw_top_space_no_dashboard_calories, 9);
        viewIdToIndex.put(R.id.rv_no_dashboard_calories, 10);
        viewIdToIndex.put(R.id.rv_no_dashboard_sleep, 11);
        viewIdToIndex.put(R.id.vw_top_space_no_dashboard_sleep, 12);
        viewIdToIndex.put(R.id.rv_no_dashboard_heart_rate, 13);
        viewIdToIndex.put(R.id.dft_no_dashboard_hybrid_steps, 14);
        viewIdToIndex.put(R.id.dft_no_dashboard_hybrid_active_time, 15);
        viewIdToIndex.put(R.id.ftv_no_dashboard_hybrid_active_time, 16);
        viewIdToIndex.put(R.id.rv_no_dashboard_goals, 17);
        viewIdToIndex.put(R.id.ftv_no_dashboard_steps, 18);
        viewIdToIndex.put(R.id.dft_no_dashboard_steps, 19);
        viewIdToIndex.put(R.id.rl_no_dashboard_scrollContent, 20);
        viewIdToIndex.put(R.id.dft_no_dashboard_active_time, 21);
        viewIdToIndex.put(R.id.rl_no_dashboard_scrollContent_hybrid, 22);
        viewIdToIndex.put(R.id.dft_no_dashboard_hybrid_calories, 23);
        viewIdToIndex.put(R.id.dft_no_dashboard_hybrid_goal, 24);
        viewIdToIndex.put(R.id.fv_no_dashboard_date_selector, 25);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The flags are read and cleared in one locked step. An invalidateAll that lands
            // before the clear is taken up by this pass; one that lands after it stays pending.
            this.dirtyFlags = 0;
        }
        // Runs the included content binding's pending work as part of this pass.
        executeBindingsOn(this.contentBinding);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        // The child is invalidated before requestRebind, so the scheduled pass finds both bindings
        // dirty.
        this.contentBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // The child is checked after the lock is released, and either binding being dirty makes
        // the whole tree count as pending.
        if (this.contentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public NoDeviceLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, includedLayouts, viewIdToIndex));
    }

    private NoDeviceLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks the slot for one positional parameter. For example,
        // R.id.rv_no_dashboard_content maps to slot 6 and arrives as the RecyclerView argument,
        // and R.id.vw_top_space_no_dashboard_calories maps to slot 9 and arrives as the first
        // plain View.
        super(bindingComponent, root, 1, (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[18], (FlexibleTextView) bindings[5], (FlexibleTextView) bindings[4], (FlexibleTextView) bindings[3], (FlexibleTextView) bindings[11], (FlexibleTextView) bindings[15], (FlexibleTextView) bindings[25], (FlexibleTextView) bindings[7], (FlexibleTextView) bindings[16], (FlexibleTextView) bindings[22], (FlexibleTextView) bindings[24], (FlexibleTextView) bindings[19], (FlexibleTextView) bindings[21], (FlexibleTextView) bindings[14], (BaseSummaryBinding) bindings[2], (LinearLayout) bindings[10], (LinearLayout) bindings[8], (LinearLayout) bindings[23], (LinearLayout) bindings[20], (LinearLayout) bindings[13], (RecyclerView) bindings[6], (SwitchCompat) bindings[17], (View) bindings[9], (View) bindings[12]);
        this.rootContainer.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
