/*
 * Injects a ViewModelFactory into a WatchAppsFragment. injectMembers calls injectFields, which
 * reads the provider once per injection and passes the value to the static injectSettings.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WatchAppMembersInjector implements MembersInjector<WatchAppsFragment> {
    /**
     * Supplies the ViewModelFactory that injectFields writes into the fragment.
     */
    private Provider<ViewModelFactory> settingsProvider;

    public WatchAppMembersInjector(Provider<ViewModelFactory> settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    /**
     * Writes the fragment's viewModelFactory field directly, with no null check.
     */
    public static void injectSettings(WatchAppsFragment watchAppsFragment, ViewModelFactory viewModelFactory) {
        watchAppsFragment.viewModelFactory = viewModelFactory;
    }

    public void injectFields(WatchAppsFragment watchAppsFragment) {
        injectSettings(watchAppsFragment, this.settingsProvider.get());
    }

    @Override
    public void injectMembers(WatchAppsFragment watchAppsFragment) {
        injectFields(watchAppsFragment);
    }
}
