/*
 * Abstract data binding base for a dashboard layout, holding public final references to its app
 * bar, containers, ring progress bars, text views, a pager and six included card bindings. A
 * subclass such as TabbedDashboardBinding maps the view tree into an array, picks slots and passes
 * them here in one positional call. The constructor copies each argument into its field and
 * registers every card binding as contained in this one. No field is reassigned later, so that
 * single call fixes which view each field refers to.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.portfolio.platform.view.FlexibleTextView;
import com.portfolio.platform.view.RingProgressBar;
import com.portfolio.platform.view.recyclerview.RecyclerViewPager;
import com.portfolio.platform.view.swiperefreshlayout.CustomSwipeRefreshLayout;

public abstract class HomeDashboardBinding extends ViewDataBinding {
    /**
     * Every field below is set once in the constructor, so code that reads it afterwards sees
     * whatever object the subclass passed in that position.
     */
    public final AppBarLayout appBar;

    public final FlexibleTextView tvHeartSteps;

    public final FlexibleTextView tvHeartToday;

    /**
     * In TabbedDashboardBinding this is slot 1, the view that hosts all six included cards; its
     * binding tag is cleared right after construction.
     */
    public final ConstraintLayout contentContainer;

    public final CoordinatorLayout coordinatorLayout;

    public final ConstraintLayout topScrollingDashboardContainer;

    public final ConstraintLayout middleScrollingDashboardContainer;

    public final ConstraintLayout bottomScrollingDashboardContainer;

    public final ConstraintLayout rlMiddleAAT;

    public final ConstraintLayout rlMiddleMT;

    public final CollapsingToolbarLayout collapsingToolbar;

    public final FlexibleTextView ftvAvailableError;

    public final FlexibleTextView ftvEditGoals;

    public final FlexibleTextView ftvGoalsError;

    public final FlexibleTextView ftvLastSyncError;

    /**
     * The six BaseCardBinding fields are bindings of included layouts, not views. They are only
     * bound when a subclass forwards to them, and TabbedDashboardBinding calls executeBindingsOn,
     * invalidateAll and hasPendingBindings on each one.
     */
    public final BaseCardBinding tabEEight;

    public final BaseCardBinding tabEFive;

    public final BaseCardBinding tabEFour;

    public final BaseCardBinding tabEOne;

    public final BaseCardBinding tabESeven;

    public final BaseCardBinding tabESix;

    public final ImageView imgAATAlert;

    public final ImageView imgMTAlert;

    public final NestedScrollView nvWrapper;

    public final ProgressBar pbProgressUpdate;

    /**
     * Four RingProgressBar fields follow in a fixed order. In TabbedDashboardBinding they come
     * from slots 22, 21, 23 and 24, in that order.
     */
    public final RingProgressBar rpbHomeStep;

    public final RingProgressBar rpbMiddleAAT;

    public final RingProgressBar rpbMiddleMT;

    public final RingProgressBar rpbMiddleStep;

    /**
     * In TabbedDashboardBinding this is slot 35, the slot that R.id.view_pager maps to.
     */
    public final RecyclerViewPager rvDashboard;

    public final CustomSwipeRefreshLayout srlCommon;

    public final ProgressBar statSync;

    public final FlexibleTextView tvActiveTimePrimary;

    public final FlexibleTextView tvActiveTimeSecondary;

    public final FlexibleTextView tvCaloriesPrimary;

    public final FlexibleTextView tvCaloriesSecondary;

    /**
     * The last three fields are typed as plain View, so the subclass's cast accepts any view type
     * for them.
     */
    public final View vw247End;

    public final View vwSpaceDate;

    public final View vwTopSpacingCaloriesActive;

    /**
     * Parameters are positional, and many share a type: FlexibleTextView, ConstraintLayout,
     * RingProgressBar, BaseCardBinding. Swapping two of the same type compiles and runs, but the
     * fields then point at the wrong views.
     */
    protected HomeDashboardBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                   AppBarLayout appBar, FlexibleTextView tvHeartSteps, FlexibleTextView tvHeartToday,
                                   ConstraintLayout contentContainer, CoordinatorLayout coordinatorLayout, ConstraintLayout topScrollingDashboardContainer,
                                   ConstraintLayout middleScrollingDashboardContainer, ConstraintLayout bottomScrollingDashboardContainer,
                                   ConstraintLayout rlMiddleAAT, ConstraintLayout rlMiddleMT, CollapsingToolbarLayout collapsingToolbar, FlexibleTextView ftvAvailableError,
                                   FlexibleTextView ftvEditGoals, FlexibleTextView ftvGoalsError, FlexibleTextView ftvLastSyncError, BaseCardBinding tabEEight,
                                   BaseCardBinding tabEFive, BaseCardBinding tabEFour, BaseCardBinding tabEOne, BaseCardBinding tabESeven,
                                   BaseCardBinding tabESix, ImageView imgAATAlert, ImageView imgMTAlert, NestedScrollView nvWrapper, ProgressBar pbProgressUpdate,
                                   RingProgressBar rpbHomeStep, RingProgressBar rpbMiddleAAT, RingProgressBar rpbMiddleMT, RingProgressBar rpbMiddleStep,
                                   RecyclerViewPager rvDashboard, CustomSwipeRefreshLayout srlCommon, ProgressBar statSync,
                                   FlexibleTextView tvActiveTimePrimary, FlexibleTextView tvActiveTimeSecondary, FlexibleTextView tvCaloriesPrimary,
                                   FlexibleTextView tvCaloriesSecondary, View vw247End, View vwSpaceDate, View vwTopSpacingCaloriesActive) {
        // localFieldCount sizes the base class's array of observed-field listeners;
        // TabbedDashboardBinding passes 6.
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.tvHeartSteps = tvHeartSteps;
        this.tvHeartToday = tvHeartToday;
        this.contentContainer = contentContainer;
        this.coordinatorLayout = coordinatorLayout;
        this.topScrollingDashboardContainer = topScrollingDashboardContainer;
        this.middleScrollingDashboardContainer = middleScrollingDashboardContainer;
        this.bottomScrollingDashboardContainer = bottomScrollingDashboardContainer;
        this.rlMiddleAAT = rlMiddleAAT;
        this.rlMiddleMT = rlMiddleMT;
        this.collapsingToolbar = collapsingToolbar;
        this.ftvAvailableError = ftvAvailableError;
        this.ftvEditGoals = ftvEditGoals;
        this.ftvGoalsError = ftvGoalsError;
        this.ftvLastSyncError = ftvLastSyncError;
        this.tabEEight = tabEEight;
        // setContainedBinding marks the card as owned by this binding, and the data binding
        // library uses that link to route the card's rebind requests through this parent. Each
        // call comes right after its field is assigned, so it always gets the same object the
        // field holds.
        setContainedBinding(this.tabEEight);
        this.tabEFive = tabEFive;
        setContainedBinding(this.tabEFive);
        this.tabEFour = tabEFour;
        setContainedBinding(this.tabEFour);
        this.tabEOne = tabEOne;
        setContainedBinding(this.tabEOne);
        this.tabESeven = tabESeven;
        setContainedBinding(this.tabESeven);
        this.tabESix = tabESix;
        setContainedBinding(this.tabESix);
        this.imgAATAlert = imgAATAlert;
        this.imgMTAlert = imgMTAlert;
        this.nvWrapper = nvWrapper;
        this.pbProgressUpdate = pbProgressUpdate;
        this.rpbHomeStep = rpbHomeStep;
        this.rpbMiddleAAT = rpbMiddleAAT;
        this.rpbMiddleMT = rpbMiddleMT;
        this.rpbMiddleStep = rpbMiddleStep;
        this.rvDashboard = rvDashboard;
        this.srlCommon = srlCommon;
        this.statSync = statSync;
        this.tvActiveTimePrimary = tvActiveTimePrimary;
        this.tvActiveTimeSecondary = tvActiveTimeSecondary;
        this.tvCaloriesPrimary = tvCaloriesPrimary;
        this.tvCaloriesSecondary = tvCaloriesSecondary;
        this.vw247End = vw247End;
        this.vwSpaceDate = vwSpaceDate;
        this.vwTopSpacingCaloriesActive = vwTopSpacingCaloriesActive;
    }
}
