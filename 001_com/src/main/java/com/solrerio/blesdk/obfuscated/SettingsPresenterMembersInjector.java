/*
 * Injects a WatchSettingFragment by taking one ViewModelFactory from the provider on each call and
 * storing it in the fragment's viewModelFactory field.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsPresenterMembersInjector implements MembersInjector<WatchSettingFragment> {
    /**
     * Yields a ViewModelFactory rather than a presenter; get() is called again on every injection.
     */
    private Provider<ViewModelFactory> settingsPresenterProvider;

    public SettingsPresenterMembersInjector(Provider<ViewModelFactory> settingsPresenterProvider) {
        this.settingsPresenterProvider = settingsPresenterProvider;
    }

    @Override
    public void injectMembers(WatchSettingFragment instance) {
        injectFields(instance);
    }

    public void injectFields(WatchSettingFragment instance) {
        setSettingsPresenter(instance, this.settingsPresenterProvider.get());
    }

    public static void setSettingsPresenter(WatchSettingFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
