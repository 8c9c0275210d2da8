/*
 * Dagger members injector for HeartRateOverviewFragment. It keeps one provider each for the day,
 * week and month presenters and writes their values straight into the fragment's public fields.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HeartRateOverviewFragmentMembersInjector implements MembersInjector {
  private Provider<HeartRateOverviewDayPresenter> presenterProvider;

  private Provider<HeartRateOverviewWeekPresenter> weekPresenterProvider;

  private Provider<HeartRateOverviewMonthPresenter> monthPresenterProvider;

  /**
   * Stores the providers as given. Nothing is fetched until injection runs.
   */
  public HeartRateOverviewFragmentMembersInjector(Provider<HeartRateOverviewDayPresenter> presenterProvider,
          Provider<HeartRateOverviewWeekPresenter> weekPresenterProvider,
          Provider<HeartRateOverviewMonthPresenter> monthPresenterProvider) {
    this.presenterProvider = presenterProvider;
    this.weekPresenterProvider = weekPresenterProvider;
    this.monthPresenterProvider = monthPresenterProvider;
  }

  public static void injectPresenter(
      HeartRateOverviewFragment instance, HeartRateOverviewDayPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectWeekPresenter(
      HeartRateOverviewFragment instance, HeartRateOverviewWeekPresenter weekPresenter) {
    instance.weekPresenter = weekPresenter;
  }

  public static void injectMonthPresenter(
      HeartRateOverviewFragment instance, HeartRateOverviewMonthPresenter monthPresenter) {
    instance.monthPresenter = monthPresenter;
  }

  /**
   * Calls get() once on each provider per injection, in day, week, month order, and assigns the
   * results. Whether each call yields a new presenter depends on the provider.
   */
  public void injectMembersImpl(HeartRateOverviewFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectWeekPresenter(instance, weekPresenterProvider.get());
    injectMonthPresenter(instance, monthPresenterProvider.get());
  }

  /**
   * Casts its argument, so passing anything other than a HeartRateOverviewFragment throws
   * ClassCastException.
   */
  @Override
  public void injectMembers(Object instance) {
    injectMembersImpl((HeartRateOverviewFragment) instance);
  }
}
