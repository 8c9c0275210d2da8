/*
 * Concrete binding for the dashboard fields declared in HomeDashboardBinding, with no bound
 * variables and six included view_tab_custom cards. mapBindings fills a 40-slot array, and the
 * private constructor casts chosen slots into the base class's positional parameters.
 * executeBindings, invalidateAll and hasPendingBindings each handle this binding's dirty-flag word
 * under the instance lock and then apply the same step to all six cards, visited in include-slot
 * order 2 to 7.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.portfolio.platform.R;
import com.portfolio.platform.view.FlexibleTextView;
import com.portfolio.platform.view.RingProgressBar;
import com.portfolio.platform.view.recyclerview.RecyclerViewPager;
import com.portfolio.platform.view.swiperefreshlayout.CustomSwipeRefreshLayout;

public class TabbedDashboardBinding extends HomeDashboardBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdToIndex;
    private final ConstraintLayout clContainer;
    /**
     * Starts nonzero, so the binding is pending from creation; the constructor's invalidateAll
     * then sets it to 64.
     */
    private long dirtyFlags = -1;

    static {
        // Slot 0 is the root, slot 1 hosts the six includes in slots 2 to 7, and IDs fill slots 8
        // to 39. Both IncludedLayouts and mapBindings are therefore sized 40.
        includedLayouts = new ViewDataBinding.IncludedLayouts(40);
        // All six includes use the same layout inside slot 1. Slots 2 to 7 are each cast to a
        // BaseCardBinding in the constructor. For example, slot 2 becomes tabEFive and slot 3
        // becomes tabEEight.
        includedLayouts.setIncludes(1, new String[] {"view_tab_custom", "view_tab_custom", "view_tab_custom", "view_tab_custom", "view_tab_custom", "view_tab_custom"}, new int[] {2, 3, 4, 5, 6, 7}, new int[] {R.layout.view_tab_custom, R.layout.view_tab_custom, R.layout.view_tab_custom, R.layout.view_tab_custom, R.layout.view_tab_custom, R.layout.view_tab_custom});
        // For example, R.id.view_pager maps to slot 35, which the constructor passes as the
        // RecyclerViewPager, so it becomes rvDashboard.
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.tab_lost_sync, 8);
        viewIdToIndex.put(R.id.tab_active_dot, 9);
        viewIdToIndex.put(R.id.coordinator_layout, 10);
        viewIdToIndex.put(R.id.appBar, 11);
        viewIdToIndex.put(R.id.cl_tab_container, 12);
        viewIdToIndex.put(R.id.tv_toolbar_effective_date, 13);
        viewIdToIndex.put(R.id.tv_toolbar_title, 14);
        viewIdToIndex.put(R.id.rl_toolbar_calories, 15);
        viewIdToIndex.put(R.id.vw_top_space_calories, 16);
        viewIdToIndex.put(R.id.rpb_active_hour, 17);
        viewIdToIndex.put(R.id.rpb_steps, 18);
        viewIdToIndex.put(R.id.vw_top_space, 19);
        viewIdToIndex.put(R.id.rpb_sleep, 20);
        viewIdToIndex.put(R.id.rpb_calories, 21);
        viewIdToIndex.put(R.id.tv_top_date, 22);
        viewIdToIndex.put(R.id.vw_space_top_calories, 23);
        viewIdToIndex.put(R.id.tv_journey_manual, 24);
        viewIdToIndex.put(R.id.rl_top_card_container, 25);
        viewIdToIndex.put(R.id.tv_journey_running_career, 26);
        viewIdToIndex.put(R.id.dashboard_viewpager, 27);
        viewIdToIndex.put(R.id.tv_first_sync, 28);
        viewIdToIndex.put(R.id.ctl_dashboard, 29);
        viewIdToIndex.put(R.id.cl_middle_container, 30);
        viewIdToIndex.put(R.id.tv_detail_active_time, 31);
        viewIdToIndex.put(R.id.tv_top_goal, 32);
        viewIdToIndex.put(R.id.rl_middle_AAT, 33);
        viewIdToIndex.put(R.id.img_aat_alert, 34);
        viewIdToIndex.put(R.id.view_pager, 35);
        viewIdToIndex.put(R.id.rpb_middle_MT, 36);
        viewIdToIndex.put(R.id.ftv_average_goal, 37);
        viewIdToIndex.put(R.id.rl_middle_steps, 38);
        viewIdToIndex.put(R.id.rl_middle_mt, 39);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            // The flag is read and cleared in one locked step. Nothing is bound locally, so the
            // remaining work is the cards' own pending bindings.
            this.dirtyFlags = 0;
        }
        // Cards are visited in include-slot order 2 to 7: tabEFive, tabEEight, tabEFour,
        // tabESeven, tabESix, tabEOne. invalidateAll and hasPendingBindings use the same order.
        executeBindingsOn(this.tabEFive);
        executeBindingsOn(this.tabEEight);
        executeBindingsOn(this.tabEFour);
        executeBindingsOn(this.tabESeven);
        executeBindingsOn(this.tabESix);
        executeBindingsOn(this.tabEOne);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings true. Every card is also invalidated
            // before requestRebind, so one scheduled pass refreshes all seven bindings.
            this.dirtyFlags = 64;
        }
        this.tabEFive.invalidateAll();
        this.tabEEight.invalidateAll();
        this.tabEFour.invalidateAll();
        this.tabESeven.invalidateAll();
        this.tabESix.invalidateAll();
        this.tabEOne.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // The cards are checked outside the lock, and the first dirty one ends the scan with true.
        // The method returns false only when this binding and all six cards are clean.
        if (this.tabEFive.hasPendingBindings()) {
            return true;
        }
        if (this.tabEEight.hasPendingBindings()) {
            return true;
        }
        if (this.tabEFour.hasPendingBindings()) {
            return true;
        }
        if (this.tabESeven.hasPendingBindings()) {
            return true;
        }
        if (this.tabESix.hasPendingBindings()) {
            return true;
        }
        if (this.tabEOne.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public TabbedDashboardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, includedLayouts, viewIdToIndex));
    }

    private TabbedDashboardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 6. Slot 4 arrives as tabEFour, 7 as tabEOne, 5 as tabESeven and 6 as
        // tabESix, so the base class registers the cards in a different order from the slot order
        // the three methods above use.
        super(bindingComponent, root, 6, (AppBarLayout) bindings[18], (FlexibleTextView) bindings[39], (FlexibleTextView) bindings[38], (ConstraintLayout) bindings[1], (CoordinatorLayout) bindings[17], (ConstraintLayout) bindings[36], (ConstraintLayout) bindings[29], (ConstraintLayout) bindings[25], (ConstraintLayout) bindings[10], (ConstraintLayout) bindings[20], (CollapsingToolbarLayout) bindings[19], (FlexibleTextView) bindings[27], (FlexibleTextView) bindings[33], (FlexibleTextView) bindings[32], (FlexibleTextView) bindings[28], (BaseCardBinding) bindings[3], (BaseCardBinding) bindings[2], (BaseCardBinding) bindings[4], (BaseCardBinding) bindings[7], (BaseCardBinding) bindings[5], (BaseCardBinding) bindings[6], (ImageView) bindings[9], (ImageView) bindings[8], (NestedScrollView) bindings[31], (ProgressBar) bindings[11], (RingProgressBar) bindings[22], (RingProgressBar) bindings[21], (RingProgressBar) bindings[23], (RingProgressBar) bindings[24], (RecyclerViewPager) bindings[35], (CustomSwipeRefreshLayout) bindings[14], (ProgressBar) bindings[16], (FlexibleTextView) bindings[37], (FlexibleTextView) bindings[30], (FlexibleTextView) bindings[13], (FlexibleTextView) bindings[12], (View) bindings[15], (View) bindings[26], (View) bindings[34]);
        // Clears the tag on slot 1, the include host, and then the root's tag, before setRootTag
        // stores this binding on the root view.
        this.contentContainer.setTag(null);
        this.clContainer = (ConstraintLayout) bindings[0];
        this.clContainer.setTag(null);
        setRootTag(root);
        // Marks this binding and all six cards dirty and schedules the first rebind, so the views
        // are bound on a later frame without any caller asking for it.
        invalidateAll();
    }
}
