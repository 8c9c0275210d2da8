/*
 * Dagger members injector that fills the three public presenter fields of
 * CaloriesOverviewFragment. injectMembers casts its argument and calls injectFields. injectFields
 * takes one instance from each provider in the order day, week, month, and assigns each through
 * its static setter. Every call asks the providers again, so whether the same presenter comes back
 * depends on how they are scoped.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CaloriesOverviewFragmentMembersInjector implements MembersInjector {
    private Provider<CaloriesOverviewDayPresenter> overviewPresenterProvider;
    private Provider<CaloriesOverviewWeekPresenter> weekPresenterProvider;
    private Provider<CaloriesOverviewMonthPresenter> monthPresenterProvider;

    public CaloriesOverviewFragmentMembersInjector(Provider<CaloriesOverviewDayPresenter> overviewPresenterProvider,
            Provider<CaloriesOverviewWeekPresenter> weekPresenterProvider,
            Provider<CaloriesOverviewMonthPresenter> monthPresenterProvider) {
        this.overviewPresenterProvider = overviewPresenterProvider;
        this.weekPresenterProvider = weekPresenterProvider;
        this.monthPresenterProvider = monthPresenterProvider;
    }

    /**
     * The setters are static so they can be called without an injector instance; each one is a
     * plain field assignment.
     */
    public static void injectOverviewPresenter(CaloriesOverviewFragment caloriesOverviewFragment, CaloriesOverviewDayPresenter caloriesOverviewDayPresenter) {
        caloriesOverviewFragment.overviewPresenter = caloriesOverviewDayPresenter;
    }

    public static void injectMonthPresenter(CaloriesOverviewFragment caloriesOverviewFragment, CaloriesOverviewMonthPresenter caloriesOverviewMonthPresenter) {
        caloriesOverviewFragment.monthPresenter = caloriesOverviewMonthPresenter;
    }

    public static void injectWeekPresenter(CaloriesOverviewFragment caloriesOverviewFragment, CaloriesOverviewWeekPresenter caloriesOverviewWeekPresenter) {
        caloriesOverviewFragment.weekPresenter = caloriesOverviewWeekPresenter;
    }

    /**
     * Each provider's get runs once per call, in day, week, month order.
     */
    public void injectFields(CaloriesOverviewFragment caloriesOverviewFragment) {
        injectOverviewPresenter(caloriesOverviewFragment, this.overviewPresenterProvider.get());
        injectWeekPresenter(caloriesOverviewFragment, this.weekPresenterProvider.get());
        injectMonthPresenter(caloriesOverviewFragment, this.monthPresenterProvider.get());
    }

    @Override
    public void injectMembers(Object o) {
        // Passing anything other than a CaloriesOverviewFragment fails with a ClassCastException.
        injectFields((CaloriesOverviewFragment) o);
    }
}
