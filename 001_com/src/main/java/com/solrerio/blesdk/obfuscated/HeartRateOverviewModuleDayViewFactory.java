package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class HeartRateOverviewModuleDayViewFactory implements Factory<WorkoutContract2.View> {
  private HeartRateOverviewModule module;

  public HeartRateOverviewModuleDayViewFactory(HeartRateOverviewModule module) {
    this.module = module;
  }

  public static WorkoutContract2.View provideInstance(HeartRateOverviewModule module) {
    return proxyProvideDayView(module);
  }

  public static WorkoutContract2.View proxyProvideDayView(HeartRateOverviewModule instance) {
    // Dagger's Preconditions.checkNotNull throws NullPointerException with this message if the
    // module returns null.
    return Preconditions.checkNotNull(
        instance.provideDayView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public WorkoutContract2.View getDayView() {
    return provideInstance(module);
  }

  @Override
  public WorkoutContract2.View get() {
    return getDayView();
  }
}
