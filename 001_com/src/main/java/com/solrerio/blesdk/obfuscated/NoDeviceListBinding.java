/*
 * Concrete binding for the layout described by NoDeviceBaseBinding, with one included
 * view_no_device layout and no bound variables. mapBindings fills a 23-slot array, and the private
 * constructor casts chosen slots into the base fields. executeBindings, invalidateAll and
 * hasPendingBindings each handle this binding's dirty-flag word under the instance lock and then
 * pass the same step on to noDashboardDiscoveryLayout.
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

public class NoDeviceListBinding extends NoDeviceBaseBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdToIndex;
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1;

    static {
        // Slot 0 is the root, slot 1 hosts the include placed in slot 2, and IDs fill slots 3 to
        // 22. That is why both IncludedLayouts and mapBindings get 23.
        includedLayouts = new ViewDataBinding.IncludedLayouts(23);
        includedLayouts.setIncludes(1, new String[] {"view_no_device"}, new int[] {2}, new int[] {R.layout.view_no_device});
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.cl_no_dashboard_data, 3);
        viewIdToIndex.put(R.id.cl_no_dashboard_data_hybrid, 4);
        viewIdToIndex.put(R.id.cl_no_dashboard_data_dial, 5);
        viewIdToIndex.put(R.id.rv_no_dashboard_content, 6);
        viewIdToIndex.put(R.id.sb_no_dashboard_my_device, 7);
        viewIdToIndex.put(R.id.ll_no_dashboard_calories, 8);
        viewIdToIndex.put(R.id.dft_no_dashboard_heartrate, 9);
        viewIdToIndex.put(R.id.vw_top_space_no_dashboard_calories, 10);
        viewIdToIndex.put(R.id.dft_no_dashboard_hybrid_active_time, 11);
        viewIdToIndex.put(R.id.ftv_no_dashboard_hybrid_active_time, 12);
        viewIdToIndex.put(R.id.rv_no_dashboard_goals, 13);
        viewIdToIndex.put(R.id.vw_top_space_no_dashboard_sleep, 14);
        viewIdToIndex.put(R.id.ftv_no_dashboard_steps, 15);
        viewIdToIndex.put(R.id.dft_no_dashboard_steps, 16);
        viewIdToIndex.put(R.id.rl_no_dashboard_scrollContent, 17);
        viewIdToIndex.put(R.id.dft_no_dashboard_active_time, 18);
        viewIdToIndex.put(R.id.rl_no_dashboard_scrollContent_hybrid, 19);
        viewIdToIndex.put(R.id.dft_no_dashboard_hybrid_calories, 20);
        viewIdToIndex.put(R.id.dft_no_dashboard_hybrid_goal, 21);
        viewIdToIndex.put(R.id.fv_no_dashboard_date_selector, 22);
    }

    public NoDeviceListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, includedLayouts, viewIdToIndex));
    }

    private NoDeviceListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1, the include host, becomes clNoDashboardData, and slot 2, the include itself,
        // becomes noDashboardDiscoveryLayout. As a traced case, R.id.rv_no_dashboard_content maps
        // to slot 6 and becomes rvNoDashboardContent. The two top-space IDs map to slots 10 and 14
        // and become vwTopSpaceNoDashboardCalories and vwTopSpaceNoDashboardSleep.
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[1]
                , (ConstraintLayout) bindings[15]
                , (FlexibleTextView) bindings[5]
                , (FlexibleTextView) bindings[4]
                , (FlexibleTextView) bindings[3]
                , (FlexibleTextView) bindings[9]
                , (FlexibleTextView) bindings[11]
                , (FlexibleTextView) bindings[22]
                , (FlexibleTextView) bindings[7]
                , (FlexibleTextView) bindings[12]
                , (FlexibleTextView) bindings[19]
                , (FlexibleTextView) bindings[21]
                , (FlexibleTextView) bindings[16]
                , (FlexibleTextView) bindings[18]
                , (BaseSummaryBinding) bindings[2]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[20]
                , (LinearLayout) bindings[17]
                , (RecyclerView) bindings[6]
                , (SwitchCompat) bindings[13]
                , (View) bindings[10]
                , (View) bindings[14]
        );
        // Clears the tag that located the include host, leaving that view's tag free; setRootTag
        // then records this binding on the root.
        this.clNoDashboardData.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks both this binding and the included one dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The flag is read and cleared as one step under the lock. There are no local
            // bindings, so the only work left is the included binding's.
            this.dirtyFlags = 0;
        }
        executeBindingsOn(noDashboardDiscoveryLayout);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // In this class the value is only ever compared with zero. The child is invalidated
            // too, so one scheduled pass refreshes both bindings.
            this.dirtyFlags = 2;
        }
        noDashboardDiscoveryLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock, after this binding's own flag, so a clean parent still reports
        // pending while the included binding is dirty.
        if (noDashboardDiscoveryLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }
}
