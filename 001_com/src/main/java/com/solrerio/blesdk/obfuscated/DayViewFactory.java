/*
 * Supplies the day view held by ActiveTimeOverviewModule to Dagger. Every path ends in
 * proxyProvideDayView, which rejects a null from getDayView with the Preconditions message, even
 * though the module's constructor already forbids null.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class DayViewFactory implements Factory {

    private ActiveTimeOverviewModule module;

    public DayViewFactory(ActiveTimeOverviewModule module) {
        this.module = module;
    }

    public static WorkoutContract.View2 provideInstance(ActiveTimeOverviewModule instance) {
        return proxyProvideDayView(instance);
    }

    public static WorkoutContract.View2 proxyProvideDayView(ActiveTimeOverviewModule instance) {
        return Preconditions.checkNotNull(instance.getDayView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public WorkoutContract.View2 provideDayView() {
        return provideInstance(this.module);
    }

    /**
     * Typed Object because Factory is used raw.
     */
    @Override
    public Object get() {
        return provideDayView();
    }
}
