/*
 * Runs the one step applied after the month presenter is built, which is calling its detach.
 * injectMembers casts its argument, so an argument of any other type throws a ClassCastException.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

public final class ActivityOverviewPresenter_MembersInjector implements MembersInjector {

    public static void initPresenter(ActivityOverviewMonthPresenter activityOverviewMonthPresenter) {
        activityOverviewMonthPresenter.detach();
    }

    public void injectPresenter(ActivityOverviewMonthPresenter activityOverviewMonthPresenter) {
        initPresenter(activityOverviewMonthPresenter);
    }

    @Override
    public void injectMembers(Object o) {
        injectPresenter((ActivityOverviewMonthPresenter) o);
    }
}
