/*
 * Dagger members injector for the calories week presenter. Its only step is calling attach,
 * reached directly through injectPresenter, or through injectMembers after a cast.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

public final class WeekPresenterMembersInjector implements MembersInjector {

    public static void injectPresenter(CaloriesOverviewWeekPresenter caloriesOverviewWeekPresenter) {
        caloriesOverviewWeekPresenter.attach();
    }

    @Override
    public void injectMembers(Object o) {
        inject((CaloriesOverviewWeekPresenter) o);
    }

    public void inject(CaloriesOverviewWeekPresenter caloriesOverviewWeekPresenter) {
        injectPresenter(caloriesOverviewWeekPresenter);
    }
}
