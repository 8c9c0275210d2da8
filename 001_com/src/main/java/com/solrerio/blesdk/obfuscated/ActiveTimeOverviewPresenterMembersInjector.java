/*
 * Injects an ActiveTimeOverviewPresenter by calling its setupView; the factory calls
 * injectPresenter right after construction.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

public final class ActiveTimeOverviewPresenterMembersInjector implements MembersInjector<ActiveTimeOverviewPresenter> {
  @Override
  public void injectMembers(ActiveTimeOverviewPresenter instance) {
    injectPresenter(instance);
  }

  public static void injectPresenter(ActiveTimeOverviewPresenter instance) {
    instance.setupView();
  }
}
