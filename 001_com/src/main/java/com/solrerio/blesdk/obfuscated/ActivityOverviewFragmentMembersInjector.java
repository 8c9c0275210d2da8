/*
 * Assigns the three presenter fields of ActivityOverviewFragment from providers. injectMembers
 * casts its argument and calls injectFragment, which takes one presenter from each provider and
 * stores it through the static setters. An argument of any other type fails the cast with a
 * ClassCastException.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityOverviewFragmentMembersInjector implements MembersInjector {

    private Provider<ActivityOverviewDayPresenter> dayPresenterProvider;

    private Provider<ActivityOverviewMonthPresenter> monthPresenterProvider;

    private Provider<ActivityOverviewWeekPresenter> weekPresenterProvider;

    public ActivityOverviewFragmentMembersInjector(Provider<ActivityOverviewDayPresenter> dayPresenterProvider,
            Provider<ActivityOverviewMonthPresenter> monthPresenterProvider,
            Provider<ActivityOverviewWeekPresenter> weekPresenterProvider) {
        this.dayPresenterProvider = dayPresenterProvider;
        this.monthPresenterProvider = monthPresenterProvider;
        this.weekPresenterProvider = weekPresenterProvider;
    }

    /**
     * The static setters write the fragment's public fields directly, so a single presenter can be
     * assigned without going through a provider.
     */
    public static void injectDayPresenter(ActivityOverviewFragment activityOverviewFragment, ActivityOverviewDayPresenter activityOverviewDayPresenter) {
        activityOverviewFragment.dayPresenter = activityOverviewDayPresenter;
    }

    public static void injectMonthPresenter(ActivityOverviewFragment activityOverviewFragment, ActivityOverviewMonthPresenter activityOverviewMonthPresenter) {
        activityOverviewFragment.monthPresenter = activityOverviewMonthPresenter;
    }

    public static void injectWeekPresenter(ActivityOverviewFragment activityOverviewFragment, ActivityOverviewWeekPresenter activityOverviewWeekPresenter) {
        activityOverviewFragment.weekPresenter = activityOverviewWeekPresenter;
    }

    /**
     * Fields are filled in the order day, week, month. Each provider's get is called once per
     * injection, so whether the same instance is reused is up to the provider.
     */
    public void injectFragment(ActivityOverviewFragment activityOverviewFragment) {
        injectDayPresenter(activityOverviewFragment, this.dayPresenterProvider.get());
        injectWeekPresenter(activityOverviewFragment, this.weekPresenterProvider.get());
        injectMonthPresenter(activityOverviewFragment, this.monthPresenterProvider.get());
    }

    @Override
    public void injectMembers(Object o) {
        injectFragment((ActivityOverviewFragment) o);
    }
}
