/*
 * Sets the three presenters on the overview fragment's public fields. injectMembers calls
 * injectFields, which takes one instance from each provider in the order day, week, month and
 * passes each to a static setter. The static setters can also be called on their own to set a
 * single field. With the day presenter factory in this package, each injection yields a new day
 * presenter that has already been registered.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GoalTrackingOverviewFragmentMembersInjector implements MembersInjector<GoalTrackingOverviewFragment> {

    private Provider<GoalTrackingOverviewDayPresenter> overviewPresenterProvider;
    private Provider<GoalTrackingOverviewWeekPresenter> summaryPresenterProvider;
    private Provider<GoalTrackingOverviewMonthPresenter> detailPresenterProvider;

    public GoalTrackingOverviewFragmentMembersInjector(Provider<GoalTrackingOverviewDayPresenter> overviewPresenterProvider,
            Provider<GoalTrackingOverviewWeekPresenter> summaryPresenterProvider,
            Provider<GoalTrackingOverviewMonthPresenter> detailPresenterProvider) {
        this.overviewPresenterProvider = overviewPresenterProvider;
        this.summaryPresenterProvider = summaryPresenterProvider;
        this.detailPresenterProvider = detailPresenterProvider;
    }

    /**
     * The day presenter goes to overviewPresenter.
     */
    public static void injectOverviewPresenter(GoalTrackingOverviewFragment goalTrackingOverviewFragment, GoalTrackingOverviewDayPresenter goalTrackingOverviewDayPresenter) {
        goalTrackingOverviewFragment.overviewPresenter = goalTrackingOverviewDayPresenter;
    }

    /**
     * The month presenter goes to detailPresenter.
     */
    public static void injectDetailPresenter(GoalTrackingOverviewFragment goalTrackingOverviewFragment, GoalTrackingOverviewMonthPresenter goalTrackingOverviewMonthPresenter) {
        goalTrackingOverviewFragment.detailPresenter = goalTrackingOverviewMonthPresenter;
    }

    /**
     * The week presenter goes to summaryPresenter.
     */
    public static void injectSummaryPresenter(GoalTrackingOverviewFragment goalTrackingOverviewFragment, GoalTrackingOverviewWeekPresenter goalTrackingOverviewWeekPresenter) {
        goalTrackingOverviewFragment.summaryPresenter = goalTrackingOverviewWeekPresenter;
    }

    @Override
    public void injectMembers(GoalTrackingOverviewFragment goalTrackingOverviewFragment) {
        injectFields(goalTrackingOverviewFragment);
    }

    public void injectFields(GoalTrackingOverviewFragment goalTrackingOverviewFragment) {
        injectOverviewPresenter(goalTrackingOverviewFragment, this.overviewPresenterProvider.get());
        injectSummaryPresenter(goalTrackingOverviewFragment, this.summaryPresenterProvider.get());
        injectDetailPresenter(goalTrackingOverviewFragment, this.detailPresenterProvider.get());
    }
}
