/*
 * Fills the three public presenter fields of SleepOverviewFragment from injected Providers.
 * injectMembers calls get() on each provider in a fixed order (day, week, month) and assigns each
 * result through its static setter. The setters can also be called alone to set a single field.
 * Whether the providers hand out new or shared instances is up to them.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SleepOverviewFragmentMembersInjector implements MembersInjector<SleepOverviewFragment> {
    /**
     * Stored at construction; get() is called once on each provider per injectMembers call.
     */
    private Provider<SleepOverviewDayPresenter> sleepPresenterProvider;
    private Provider<SleepOverviewWeekPresenter> weekPresenterProvider;
    private Provider<SleepOverviewMonthPresenter> monthPresenterProvider;

    public SleepOverviewFragmentMembersInjector(Provider<SleepOverviewDayPresenter> sleepPresenterProvider,
            Provider<SleepOverviewWeekPresenter> weekPresenterProvider,
            Provider<SleepOverviewMonthPresenter> monthPresenterProvider) {
        this.sleepPresenterProvider = sleepPresenterProvider;
        this.weekPresenterProvider = weekPresenterProvider;
        this.monthPresenterProvider = monthPresenterProvider;
    }

    public static void setSleepPresenter(SleepOverviewFragment sleepOverviewFragment, SleepOverviewDayPresenter sleepOverviewDayPresenter) {
        sleepOverviewFragment.sleepPresenter = sleepOverviewDayPresenter;
    }

    public static void setWeekPresenter(SleepOverviewFragment sleepOverviewFragment, SleepOverviewWeekPresenter sleepOverviewWeekPresenter) {
        sleepOverviewFragment.weekPresenter = sleepOverviewWeekPresenter;
    }

    public static void setMonthPresenter(SleepOverviewFragment sleepOverviewFragment, SleepOverviewMonthPresenter sleepOverviewMonthPresenter) {
        sleepOverviewFragment.monthPresenter = sleepOverviewMonthPresenter;
    }

    @Override
    public void injectMembers(SleepOverviewFragment sleepOverviewFragment) {
        // Each result is assigned as returned, with no null check.
        setSleepPresenter(sleepOverviewFragment, this.sleepPresenterProvider.get());
        setWeekPresenter(sleepOverviewFragment, this.weekPresenterProvider.get());
        setMonthPresenter(sleepOverviewFragment, this.monthPresenterProvider.get());
    }
}
