/*
 * Post-construction step for DashboardSleepPresenter: every entry point ends in injectPresenter.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

public final class SleepOverviewPresenterMembersInjector implements
        MembersInjector<DashboardSleepPresenter> {

    @Override
    public void injectMembers(DashboardSleepPresenter instance) {
        inject(instance);
    }

    public void inject(DashboardSleepPresenter instance) {
        injectPresenter(instance);
    }

    public static void injectPresenter(DashboardSleepPresenter instance) {
        // Calls attachView; the factory's createInstance runs this on each presenter it builds.
        instance.attachView();
    }
}
