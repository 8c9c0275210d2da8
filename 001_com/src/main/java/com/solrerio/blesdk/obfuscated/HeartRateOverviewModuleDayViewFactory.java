package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class HeartRateOverviewModuleDayViewFactory implements Factory<WorkoutContract.View2> {
  private HeartRateOverviewModule module;

  public static WorkoutContract.View2 provideInstance(HeartRateOverviewModule module) {
    return proxyProvideDayView(module);
  }

  public static WorkoutContract.View2 proxyProvideDayView(HeartRateOverviewModule instance) {
    // Dagger's Preconditions.checkNotNull throws NullPointerException with this message if the
    // module returns null.
    return Preconditions.checkNotNull(
        instance.provideDayView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public WorkoutContract.View2 getDayView() {
    return provideInstance(module);
  }

  @Override
  public WorkoutContract.View2 get() {
    return getDayView();
  }
}
