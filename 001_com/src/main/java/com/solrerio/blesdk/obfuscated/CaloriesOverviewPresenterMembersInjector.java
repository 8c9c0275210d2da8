/*
 * Members injector whose only step is calling attachView on the day presenter.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

public final class CaloriesOverviewPresenterMembersInjector implements MembersInjector {
    public static void injectPresenter(CaloriesOverviewDayPresenter caloriesOverviewDayPresenter) {
        caloriesOverviewDayPresenter.attachView();
    }

    @Override
    public void injectMembers(Object o) {
        // The cast selects the typed overload below, so this method does not call itself.
        injectMembers((CaloriesOverviewDayPresenter) o);
    }

    public void injectMembers(CaloriesOverviewDayPresenter caloriesOverviewDayPresenter) {
        injectPresenter(caloriesOverviewDayPresenter);
    }
}
