/*
 * Dagger members injector for the calories month presenter. Its only step is calling bindView,
 * reached directly through injectPresenter, or through injectMembers after a cast.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

public final class MonthPresenterMembersInjector implements MembersInjector {

    public static void injectPresenter(CaloriesOverviewMonthPresenter caloriesOverviewMonthPresenter) {
        caloriesOverviewMonthPresenter.bindView();
    }

    @Override
    public void injectMembers(Object o) {
        inject((CaloriesOverviewMonthPresenter) o);
    }

    public void inject(CaloriesOverviewMonthPresenter caloriesOverviewMonthPresenter) {
        injectPresenter(caloriesOverviewMonthPresenter);
    }
}
