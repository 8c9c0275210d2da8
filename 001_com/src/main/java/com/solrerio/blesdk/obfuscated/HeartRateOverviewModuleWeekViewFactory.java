package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Supplies the week view held by the module.
 */
public final class HeartRateOverviewModuleWeekViewFactory
    implements Factory<com.solrerio.blesdk.obfuscated.HeartRateWeekContract.View> {
  private HeartRateOverviewModule module;

  public static com.solrerio.blesdk.obfuscated.HeartRateWeekContract.View provideInstance(
      HeartRateOverviewModule module) {
    return proxyProvideWeekView(module);
  }

  public static com.solrerio.blesdk.obfuscated.HeartRateWeekContract.View proxyProvideWeekView(
      HeartRateOverviewModule instance) {
    // Dagger's Preconditions.checkNotNull throws NullPointerException with this message when the
    // module's week view is null.
    return Preconditions.checkNotNull(
        instance.provideWeekView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public com.solrerio.blesdk.obfuscated.HeartRateWeekContract.View getWeekView() {
    return provideInstance(module);
  }

  @Override
  public com.solrerio.blesdk.obfuscated.HeartRateWeekContract.View get() {
    return getWeekView();
  }
}
