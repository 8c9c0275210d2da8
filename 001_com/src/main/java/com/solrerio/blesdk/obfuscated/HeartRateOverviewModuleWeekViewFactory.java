/*
 * Dagger factory for the week view. It keeps the module passed to its constructor and, on each
 * get(), returns that module's week view through the static provideInstance and
 * proxyProvideWeekView helpers.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class HeartRateOverviewModuleWeekViewFactory
    implements Factory<com.solrerio.blesdk.obfuscated.HeartRateWeekContract.View2> {
  private HeartRateOverviewModule module;

  public HeartRateOverviewModuleWeekViewFactory(HeartRateOverviewModule module) {
    this.module = module;
  }

  public static com.solrerio.blesdk.obfuscated.HeartRateWeekContract.View2 provideInstance(
      HeartRateOverviewModule module) {
    return proxyProvideWeekView(module);
  }

  /**
   * Null-checks the result of provideWeekView with Dagger's Preconditions, which throws
   * NullPointerException with the message given here.
   */
  public static com.solrerio.blesdk.obfuscated.HeartRateWeekContract.View2 proxyProvideWeekView(
      HeartRateOverviewModule instance) {
    return Preconditions.checkNotNull(
        instance.provideWeekView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public com.solrerio.blesdk.obfuscated.HeartRateWeekContract.View2 getWeekView() {
    return provideInstance(module);
  }

  @Override
  public com.solrerio.blesdk.obfuscated.HeartRateWeekContract.View2 get() {
    return getWeekView();
  }
}
