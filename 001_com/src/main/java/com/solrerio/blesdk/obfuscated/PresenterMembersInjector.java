/*
 * Injects a HomeAlertsFragment. Each injectMembers call takes one
 * DoNotDisturbScheduledTimePresenter from the provider and stores it through setPresenter.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PresenterMembersInjector implements MembersInjector<HomeAlertsFragment> {
    private Provider<DoNotDisturbScheduledTimePresenter> presenterProvider;

    public PresenterMembersInjector(Provider<DoNotDisturbScheduledTimePresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(HomeAlertsFragment instance) {
        injectPresenter(instance);
    }

    public void injectPresenter(HomeAlertsFragment instance) {
        setPresenter(instance, presenterProvider.get());
    }

    /**
     * The presenter goes into the fragment's field named viewModelFactory, not a field named
     * presenter, so a search for presenter will not find this assignment.
     */
    public static void setPresenter(HomeAlertsFragment instance, DoNotDisturbScheduledTimePresenter presenter) {
        instance.viewModelFactory = presenter;
    }
}
