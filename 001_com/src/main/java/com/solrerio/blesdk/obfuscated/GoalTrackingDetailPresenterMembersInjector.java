/*
 * Carries out the one step needed after a GoalTrackingDetailPresenter is constructed: a call to
 * bindView. injectMembers and injectPresenter both go through the static initPresenter, so the
 * factory path and the injector path do the same work.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

public final class GoalTrackingDetailPresenterMembersInjector implements MembersInjector {
    public static void initPresenter(GoalTrackingDetailPresenter goalTrackingDetailPresenter) {
        goalTrackingDetailPresenter.bindView();
    }

    @Override
    public void injectMembers(Object instance) {
        injectPresenter((GoalTrackingDetailPresenter) instance);
    }

    public void injectPresenter(GoalTrackingDetailPresenter goalTrackingDetailPresenter) {
        initPresenter(goalTrackingDetailPresenter);
    }
}
