/*
 * Holds six dashboard views, fixed at construction, and returns each one through a getter. Each of
 * the six view factories in this package reads one getter and throws if it yields null, so any
 * view that gets requested must be non-null here.
 */
package com.solrerio.blesdk.obfuscated;

import com.google.common.base.Preconditions;

public final class DashboardViews {
    /**
     * Final fields keep the references fixed for the module's life, so every factory that reads a
     * getter sees the constructor's value.
     */
    private final DashboardActivityContract.DetailView activityView;
    private final ActiveTimeContract.View2 activeTimeView;
    private final ActivityContract.View2 caloriesView;
    private final HeartRateSummaryContract.View heartrateView;
    private final SleepOverviewContract.View2 sleepView;
    private final GoalTrackingContract.View goalTrackingView;

    /**
     * No null checks happen here; a null view is accepted and only fails later, in its factory's
     * provide method.
     */
    public DashboardViews(DashboardActivityContract.DetailView mActivityView, ActiveTimeContract.View2 mActiveTimeView, ActivityContract.View2 mCaloriesView, HeartRateSummaryContract.View mHeartrateView, SleepOverviewContract.View2 mSleepView, GoalTrackingContract.View mGoalTrackingView) {
        this.activityView = mActivityView;
        this.activeTimeView = mActiveTimeView;
        this.caloriesView = mCaloriesView;
        this.heartrateView = mHeartrateView;
        this.sleepView = mSleepView;
        this.goalTrackingView = mGoalTrackingView;
    }

    /**
     * Getter names do not all follow the contract types: getCaloriesView returns
     * ActivityContract.View2.
     */
    public final DashboardActivityContract.DetailView getActivityView() {
        return this.activityView;
    }

    public final ActiveTimeContract.View2 getActiveTimeView() {
        return this.activeTimeView;
    }

    public final ActivityContract.View2 getCaloriesView() {
        return this.caloriesView;
    }

    public final HeartRateSummaryContract.View getHeartrateView() {
        return this.heartrateView;
    }

    public final GoalTrackingContract.View getGoalTrackingView() {
        return this.goalTrackingView;
    }

    public final SleepOverviewContract.View2 getSleepView() {
        return this.sleepView;
    }
}
