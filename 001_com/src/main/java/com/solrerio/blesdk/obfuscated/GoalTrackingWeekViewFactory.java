/*
 * Supplies the week view for dependency injection. get() runs through getWeekView and
 * provideInstance to provideWeekView, which reads the week view held by the
 * GoalTrackingViewsModule and rejects null with Preconditions.checkNotNull.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class GoalTrackingWeekViewFactory implements Factory<GoalTrackingOverviewWeekContract.View> {

    private GoalTrackingViewsModule module;

    public GoalTrackingWeekViewFactory(GoalTrackingViewsModule module) {
        this.module = module;
    }

    public static GoalTrackingOverviewWeekContract.View provideInstance(GoalTrackingViewsModule goalTrackingViewsModule) {
        return provideWeekView(goalTrackingViewsModule);
    }

    /**
     * The module's constructor already rejects null, so this check passes for any module built
     * through it.
     */
    public static GoalTrackingOverviewWeekContract.View provideWeekView(GoalTrackingViewsModule goalTrackingViewsModule) {
        GoalTrackingOverviewWeekContract.View weekView = goalTrackingViewsModule.getWeekView();
        Preconditions.checkNotNull(weekView, "Cannot return null from a non-@Nullable @Provides method");
        return weekView;
    }

    public GoalTrackingOverviewWeekContract.View getWeekView() {
        return provideInstance(this.module);
    }

    @Override
    public GoalTrackingOverviewWeekContract.View get() {
        return getWeekView();
    }
}
