/*
 * Dagger factory for the month view, built around one HeartRateOverviewModule. Each get() asks
 * that module again through getMonthView, provideInstance and proxyProvideMonthView, so it returns
 * whatever month view the module holds.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class HeartRateOverviewModuleMonthViewFactory
    implements Factory<com.solrerio.blesdk.obfuscated.HeartRateOverviewMonthContract.MonthView> {
  private HeartRateOverviewModule module;

  public HeartRateOverviewModuleMonthViewFactory(HeartRateOverviewModule module) {
    this.module = module;
  }

  public static com.solrerio.blesdk.obfuscated.HeartRateOverviewMonthContract.MonthView
      provideInstance(HeartRateOverviewModule module) {
    return proxyProvideMonthView(module);
  }

  /**
   * The static form lets callers read the month view from any module without a factory instance. A
   * null from provideMonthView becomes a NullPointerException carrying the message below.
   */
  public static com.solrerio.blesdk.obfuscated.HeartRateOverviewMonthContract.MonthView
      proxyProvideMonthView(HeartRateOverviewModule instance) {
    return Preconditions.checkNotNull(
        instance.provideMonthView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public com.solrerio.blesdk.obfuscated.HeartRateOverviewMonthContract.MonthView getMonthView() {
    return provideInstance(module);
  }

  @Override
  public com.solrerio.blesdk.obfuscated.HeartRateOverviewMonthContract.MonthView get() {
    return getMonthView();
  }
}
