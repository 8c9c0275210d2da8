/*
 * Member injection for ActivityOverviewDayPresenter, whose only step is calling bindView. Both
 * injectMembers and the factory's provideInstance reach injectPresenterFields.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

public final class WorkoutPresenterMembersInjector implements MembersInjector {
    public static void injectPresenterFields(ActivityOverviewDayPresenter activityOverviewDayPresenter) {
        activityOverviewDayPresenter.bindView();
    }

    @Override
    public void injectMembers(Object activityOverviewDayPresenter) {
        // A non-presenter argument makes this cast throw ClassCastException.
        injectPresenter((ActivityOverviewDayPresenter) activityOverviewDayPresenter);
    }

    public void injectPresenter(ActivityOverviewDayPresenter activityOverviewDayPresenter) {
        injectPresenterFields(activityOverviewDayPresenter);
    }
}
