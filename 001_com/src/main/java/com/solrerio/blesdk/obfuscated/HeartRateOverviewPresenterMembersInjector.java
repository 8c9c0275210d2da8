/*
 * Member injection for HeartRateOverviewDayPresenter consists only of calling setupPresenter.
 * injectMembers casts its argument, so any other type throws ClassCastException.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

public final class HeartRateOverviewPresenterMembersInjector implements MembersInjector {
  public static void injectPresenterFields(HeartRateOverviewDayPresenter instance) {
    instance.setupPresenter();
  }

  public void injectMembersImpl(HeartRateOverviewDayPresenter instance) {
    injectPresenterFields(instance);
  }

  @Override
  public void injectMembers(Object instance) {
    injectMembersImpl((HeartRateOverviewDayPresenter) instance);
  }
}
