/*
 * Completes setup of a GoalTrackingOverviewWeekPresenter by calling its attachView method.
 * injectMembers casts its argument and follows the same path, so any other type throws
 * ClassCastException.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

public final class GoalTrackingOverviewWeekPresenterMembersInjector implements MembersInjector {
    public static void injectSetupPresenter(GoalTrackingOverviewWeekPresenter presenter) {
        presenter.attachView();
    }

    @Override
    public void injectMembers(Object instance) {
        injectPresenter((GoalTrackingOverviewWeekPresenter) instance);
    }

    public void injectPresenter(GoalTrackingOverviewWeekPresenter presenter) {
        injectSetupPresenter(presenter);
    }
}
