/*
 * Member injector for the day presenter whose only work, through injectMembers or the static
 * helper, is calling bindView on the instance it is given.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

public final class SleepOverviewDayPresenterMembersInjector implements MembersInjector<SleepOverviewDayPresenter> {
    @Override
    public void injectMembers(SleepOverviewDayPresenter sleepOverviewDayPresenter) {
        injectPresenter(sleepOverviewDayPresenter);
    }

    public static void injectPresenter(SleepOverviewDayPresenter sleepOverviewDayPresenter) {
        sleepOverviewDayPresenter.bindView();
    }
}
