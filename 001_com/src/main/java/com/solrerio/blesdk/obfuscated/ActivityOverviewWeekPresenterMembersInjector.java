/*
 * Gives the week presenter its one injection step, attachView; injectMembers casts its argument
 * and, like injectPresenter, routes to injectFields, throwing ClassCastException for other types.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

public final class ActivityOverviewWeekPresenterMembersInjector implements MembersInjector {
    public static void injectFields(ActivityOverviewWeekPresenter activityOverviewWeekPresenter) {
        activityOverviewWeekPresenter.attachView();
    }

    @Override
    public void injectMembers(Object obj) {
        injectPresenter((ActivityOverviewWeekPresenter) obj);
    }

    public void injectPresenter(ActivityOverviewWeekPresenter activityOverviewWeekPresenter) {
        injectFields(activityOverviewWeekPresenter);
    }
}
