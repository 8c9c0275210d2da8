/*
 * Dagger factory that supplies the calories week view from a CaloriesOverviewViewModule. Each
 * get() asks the module for getWeekView(). A null result is never returned; it throws a
 * NullPointerException carrying the non-@Nullable @Provides message.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class WeekPresenterModuleFactory implements Factory {

    private CaloriesOverviewViewModule module;

    public WeekPresenterModuleFactory(CaloriesOverviewViewModule module2) {
        this.module = module2;
    }

    public static CaloriesWeekContract.View providePresenter(CaloriesOverviewViewModule module2) {
        return providePresenterNonNull(module2);
    }

    public static CaloriesWeekContract.View providePresenterNonNull(CaloriesOverviewViewModule module2) {
        return Preconditions.checkNotNull(module2.getWeekView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public CaloriesWeekContract.View createPresenter() {
        return providePresenter(this.module);
    }

    @Override
    public Object get() {
        return createPresenter();
    }
}
