/*
 * Performs member injection for the day presenter; its only step is calling registerPresenter. The
 * presenter factory calls injectPresenter right after construction.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

public final class GoalTrackingOverviewDayPresenterMembersInjector implements MembersInjector<GoalTrackingOverviewDayPresenter> {
    @Override
    public void injectMembers(GoalTrackingOverviewDayPresenter goalTrackingOverviewDayPresenter) {
        injectPresenter(goalTrackingOverviewDayPresenter);
    }

    public static void injectPresenter(GoalTrackingOverviewDayPresenter goalTrackingOverviewDayPresenter) {
        goalTrackingOverviewDayPresenter.registerPresenter();
    }
}
