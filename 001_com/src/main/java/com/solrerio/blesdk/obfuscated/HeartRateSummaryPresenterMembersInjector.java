/*
 * Runs setupPresenter on a DashboardHeartRatePresenter. injectMembers and injectPresenter both
 * lead to the static injectSetupPresenter, which HeartRateSummaryPresenterFactory also calls right
 * after it constructs a presenter.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

public final class HeartRateSummaryPresenterMembersInjector implements MembersInjector {
    public static void injectSetupPresenter(DashboardHeartRatePresenter heartRateSummaryPresenter) {
        heartRateSummaryPresenter.setupPresenter();
    }

    @Override
    public void injectMembers(Object instance) {
        // Throws ClassCastException unless given a DashboardHeartRatePresenter.
        injectPresenter((DashboardHeartRatePresenter) instance);
    }

    public void injectPresenter(DashboardHeartRatePresenter heartRateSummaryPresenter) {
        injectSetupPresenter(heartRateSummaryPresenter);
    }
}
