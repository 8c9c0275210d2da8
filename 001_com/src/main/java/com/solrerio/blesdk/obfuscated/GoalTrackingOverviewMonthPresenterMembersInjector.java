/*
 * Completes setup of a GoalTrackingOverviewMonthPresenter by calling its attachView method.
 * injectMembers casts its argument and follows the same path, so any other type throws
 * ClassCastException.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

public final class GoalTrackingOverviewMonthPresenterMembersInjector implements MembersInjector {
    public static void injectSetupPresenter(GoalTrackingOverviewMonthPresenter presenter) {
        presenter.attachView();
    }

    @Override
    public void injectMembers(Object instance) {
        injectPresenter((GoalTrackingOverviewMonthPresenter) instance);
    }

    public void injectPresenter(GoalTrackingOverviewMonthPresenter presenter) {
        injectSetupPresenter(presenter);
    }
}
