/*
 * Supplies the day chart view for dependency injection. get() goes through getDayView and
 * provideInstance to provideDayView, which reads the view held by the GoalTrackingViewsModule
 * given at construction and rejects null with Preconditions.checkNotNull. Each call reads the
 * module again, so no instance is cached here.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class GoalTrackingDayViewFactory implements Factory<DetailContract.View> {

    private GoalTrackingViewsModule module;

    public GoalTrackingDayViewFactory(GoalTrackingViewsModule module) {
        this.module = module;
    }

    public static DetailContract.View provideInstance(GoalTrackingViewsModule goalTrackingViewsModule) {
        return provideDayView(goalTrackingViewsModule);
    }

    public static DetailContract.View provideDayView(GoalTrackingViewsModule goalTrackingViewsModule) {
        DetailContract.View dayView = goalTrackingViewsModule.getDayView();
        Preconditions.checkNotNull(dayView, "Cannot return null from a non-@Nullable @Provides method");
        return dayView;
    }

    public DetailContract.View getDayView() {
        return provideInstance(this.module);
    }

    @Override
    public DetailContract.View get() {
        return getDayView();
    }
}
