/*
 * Dagger members injector for ActiveTimeOverviewFragment. Each injectMembers call asks the three
 * providers for a presenter, in the order overview, week, month, and writes each into the
 * fragment's matching public field. The static setters do the plain field writes and need no
 * injector instance. The providers are given once in the constructor and kept for every later
 * injection.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActiveTimeOverviewFragmentMembersInjector implements MembersInjector<ActiveTimeOverviewFragment> {

  private Provider<ActiveTimeOverviewPresenter> overviewPresenterProvider;

  private Provider<ActiveTimeOverviewWeekPresenter> weekPresenterProvider;

  private Provider<ActiveTimeOverviewMonthPresenter> monthPresenterProvider;

  public ActiveTimeOverviewFragmentMembersInjector(
      Provider<ActiveTimeOverviewPresenter> overviewPresenterProvider,
      Provider<ActiveTimeOverviewWeekPresenter> weekPresenterProvider,
      Provider<ActiveTimeOverviewMonthPresenter> monthPresenterProvider) {
    this.overviewPresenterProvider = overviewPresenterProvider;
    this.weekPresenterProvider = weekPresenterProvider;
    this.monthPresenterProvider = monthPresenterProvider;
  }

  @Override
  public void injectMembers(ActiveTimeOverviewFragment instance) {
    injectFields(instance);
  }

  private void injectFields(ActiveTimeOverviewFragment instance) {
    // Whether get() returns a new or a shared presenter depends on the provider, not on this
    // class.
    setOverviewPresenter(instance, overviewPresenterProvider.get());
    setWeekPresenter(instance, weekPresenterProvider.get());
    setMonthPresenter(instance, monthPresenterProvider.get());
  }

  public static void setOverviewPresenter(
      ActiveTimeOverviewFragment instance, ActiveTimeOverviewPresenter overviewPresenter) {
    instance.overviewPresenter = overviewPresenter;
  }

  public static void setWeekPresenter(
      ActiveTimeOverviewFragment instance, ActiveTimeOverviewWeekPresenter weekPresenter) {
    instance.weekPresenter = weekPresenter;
  }

  public static void setMonthPresenter(
      ActiveTimeOverviewFragment instance, ActiveTimeOverviewMonthPresenter monthPresenter) {
    instance.monthPresenter = monthPresenter;
  }
}
