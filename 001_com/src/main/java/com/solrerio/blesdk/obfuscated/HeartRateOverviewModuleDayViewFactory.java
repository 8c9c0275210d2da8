/*
 * Dagger factory for the day view. get() goes through getDayView, provideInstance and
 * proxyProvideDayView to HeartRateOverviewModule.provideDayView and returns the module's stored
 * view.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class HeartRateOverviewModuleDayViewFactory implements Factory<HeartRateOverviewDayContract.View> {
  private HeartRateOverviewModule module;

  public HeartRateOverviewModuleDayViewFactory(HeartRateOverviewModule module) {
    this.module = module;
  }

  public static HeartRateOverviewDayContract.View provideInstance(HeartRateOverviewModule module) {
    return proxyProvideDayView(module);
  }

  /**
   * Preconditions.checkNotNull throws NullPointerException with the given message if the module
   * returns null; otherwise the value passes through unchanged.
   */
  public static HeartRateOverviewDayContract.View proxyProvideDayView(HeartRateOverviewModule instance) {
    return Preconditions.checkNotNull(
        instance.provideDayView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public HeartRateOverviewDayContract.View getDayView() {
    return provideInstance(module);
  }

  @Override
  public HeartRateOverviewDayContract.View get() {
    return getDayView();
  }
}
