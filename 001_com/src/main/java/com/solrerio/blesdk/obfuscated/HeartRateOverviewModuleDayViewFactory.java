package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class HeartRateOverviewModuleDayViewFactory implements Factory<WorkoutContract.View> {
  private HeartRateOverviewModule module;

  public static WorkoutContract.View provideInstance(HeartRateOverviewModule module) {
    return proxyProvideDayView(module);
  }

  public static WorkoutContract.View proxyProvideDayView(HeartRateOverviewModule instance) {
    // Dagger's Preconditions.checkNotNull throws NullPointerException with this message if the
    // module returns null.
    return Preconditions.checkNotNull(
        instance.provideDayView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public WorkoutContract.View getDayView() {
    return provideInstance(module);
  }

  @Override
  public WorkoutContract.View get() {
    return getDayView();
  }
}
