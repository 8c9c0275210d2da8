/*
 * Dagger factory that hands out the month view held by a CaloriesOverviewViewModule. get delegates
 * to the static provider, which throws a NullPointerException with the given message when the
 * module's month view is null.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class CaloriesOverviewMonthViewFactory implements Factory {
    private CaloriesOverviewViewModule module;

    public CaloriesOverviewMonthViewFactory(CaloriesOverviewViewModule module) {
        this.module = module;
    }

    public static CaloriesMonthContract.View provideMonthView(CaloriesOverviewViewModule caloriesOverviewViewModule) {
        return requireMonthView(caloriesOverviewViewModule);
    }

    public static CaloriesMonthContract.View requireMonthView(CaloriesOverviewViewModule caloriesOverviewViewModule) {
        return Preconditions.checkNotNull(caloriesOverviewViewModule.getMonthView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Reads the module each time, so the result is always the view the module was built with.
     */
    public CaloriesMonthContract.View createMonthView() {
        return provideMonthView(this.module);
    }

    @Override
    public Object get() {
        return createMonthView();
    }
}
