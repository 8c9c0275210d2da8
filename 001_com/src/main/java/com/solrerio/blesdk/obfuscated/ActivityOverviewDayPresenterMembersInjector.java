package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

public final class ActivityOverviewDayPresenterMembersInjector implements MembersInjector {
    public static void injectFields(ActivityOverviewDayPresenter activityOverviewDayPresenter) {
        activityOverviewDayPresenter.bindView();
    }

    @Override
    public void injectMembers(Object obj) {
        injectPresenter((ActivityOverviewDayPresenter) obj);
    }

    public void injectPresenter(ActivityOverviewDayPresenter activityOverviewDayPresenter) {
        injectFields(activityOverviewDayPresenter);
    }
}
