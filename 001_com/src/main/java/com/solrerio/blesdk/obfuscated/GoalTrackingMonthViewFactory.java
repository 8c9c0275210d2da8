/*
 * Supplies the month view for dependency injection. get() runs through getMonthView and
 * provideInstance to provideMonthView, which reads the month view held by the
 * GoalTrackingViewsModule and rejects null with Preconditions.checkNotNull.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class GoalTrackingMonthViewFactory implements Factory<MonthContract.MonthView> {

    private GoalTrackingViewsModule module;

    /**
     * Leaves module null, and get() reads through module, so only an instance made with the other
     * constructor can supply a view.
     */
    public GoalTrackingMonthViewFactory() {
    }

    public GoalTrackingMonthViewFactory(GoalTrackingViewsModule goalTrackingViewsModule) {
        this.module = goalTrackingViewsModule;
    }

    public static MonthContract.MonthView provideInstance(GoalTrackingViewsModule goalTrackingViewsModule) {
        return provideMonthView(goalTrackingViewsModule);
    }

    public static MonthContract.MonthView provideMonthView(GoalTrackingViewsModule goalTrackingViewsModule) {
        MonthContract.MonthView monthView = goalTrackingViewsModule.getMonthView();
        Preconditions.checkNotNull(monthView, "Cannot return null from a non-@Nullable @Provides method");
        return monthView;
    }

    public MonthContract.MonthView getMonthView() {
        return provideInstance(this.module);
    }

    @Override
    public MonthContract.MonthView get() {
        return getMonthView();
    }
}
