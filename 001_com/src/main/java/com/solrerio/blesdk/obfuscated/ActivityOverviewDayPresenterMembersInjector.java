/*
 * Gives the day presenter its one injection step, a call to attachView on a Settings instance;
 * injectMembers and injectPresenter both route through injectFields.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

public final class ActivityOverviewDayPresenterMembersInjector implements MembersInjector {
    public static void injectFields(Settings activityOverviewDayPresenter) {
        activityOverviewDayPresenter.attachView();
    }

    @Override
    public void injectMembers(Object obj) {
        injectPresenter((Settings) obj);
    }

    public void injectPresenter(Settings activityOverviewDayPresenter) {
        injectFields(activityOverviewDayPresenter);
    }
}
