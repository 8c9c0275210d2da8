/*
 * Dagger factory that hands out the day view held by a CaloriesOverviewViewModule. get delegates
 * to the static provider, which throws a NullPointerException with the given message when the
 * module's day view is null.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class CaloriesOverviewDayViewFactory implements Factory {
    private CaloriesOverviewViewModule module;

    public CaloriesOverviewDayViewFactory(CaloriesOverviewViewModule module) {
        this.module = module;
    }

    public static WorkoutSessionContract.View2 provideDayView(CaloriesOverviewViewModule caloriesOverviewViewModule) {
        return requireDayView(caloriesOverviewViewModule);
    }

    public static WorkoutSessionContract.View2 requireDayView(CaloriesOverviewViewModule caloriesOverviewViewModule) {
        return Preconditions.checkNotNull(caloriesOverviewViewModule.getDayView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Reads the module each time, so the result is always the view the module was built with.
     */
    public WorkoutSessionContract.View2 createDayView() {
        return provideDayView(this.module);
    }

    @Override
    public Object get() {
        return createDayView();
    }
}
