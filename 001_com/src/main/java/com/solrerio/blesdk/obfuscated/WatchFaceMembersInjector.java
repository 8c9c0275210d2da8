/*
 * Injects a ViewModelFactory into a CustomizeThemeFragment. injectMembers calls injectFields,
 * which reads the provider and passes the value to the static injectSettings. The provider is read
 * again on every injection, so a repeat call overwrites the field.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WatchFaceMembersInjector implements MembersInjector<CustomizeThemeFragment> {
    private Provider<ViewModelFactory> settingsProvider;

    public WatchFaceMembersInjector(Provider<ViewModelFactory> settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    /**
     * Writes the fragment's viewModelFactory field directly, with no null check.
     */
    public static void injectSettings(CustomizeThemeFragment customizeThemeFragment, ViewModelFactory viewModelFactory) {
        customizeThemeFragment.viewModelFactory = viewModelFactory;
    }

    public void injectFields(CustomizeThemeFragment customizeThemeFragment) {
        injectSettings(customizeThemeFragment, this.settingsProvider.get());
    }

    @Override
    public void injectMembers(CustomizeThemeFragment customizeThemeFragment) {
        injectFields(customizeThemeFragment);
    }
}
