/*
 * Runs post-construction setup on a DashboardActiveTimePresenter, which consists only of calling
 * attachView. The instance method and injectMembers, which casts its Object argument, both funnel
 * into the static injectPresenter.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

public final class ActiveTimePresenterMembersInjector implements MembersInjector {
    public void injectPresenterInstance(DashboardActiveTimePresenter dashboardActiveTimePresenter) {
        injectPresenter(dashboardActiveTimePresenter);
    }

    public static void injectPresenter(DashboardActiveTimePresenter dashboardActiveTimePresenter) {
        dashboardActiveTimePresenter.attachView();
    }

    @Override // dagger.MembersInjector
    public void injectMembers(Object instance) {
        injectPresenterInstance((DashboardActiveTimePresenter) instance);
    }
}
