/*
 * Finishes setting up a HomeDashboardPresenter by calling attachView on it. injectMembers casts
 * its Object argument and, like injectPresenterInstance, ends in the static injectPresenter.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

public final class DashboardPresenterMembersInjector implements MembersInjector {
    public void injectPresenterInstance(HomeDashboardPresenter dashboardActivityPresenter) {
        injectPresenter(dashboardActivityPresenter);
    }

    public static void injectPresenter(HomeDashboardPresenter dashboardActivityPresenter) {
        dashboardActivityPresenter.attachView();
    }

    @Override // dagger.MembersInjector
    public void injectMembers(Object instance) {
        injectPresenterInstance((HomeDashboardPresenter) instance);
    }
}
