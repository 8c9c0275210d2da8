/*
 * Dagger members injector for WelcomeActivity that holds six providers. On injectMembers it draws
 * one value from each and writes it into the activity. Five of the fields go through
 * DeviceRepositoryMembersInjector's static setters, and the presenter is assigned directly by
 * injectPresenter. Each injection calls every provider's get again, so what the activity receives
 * depends on the providers' scoping.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.DeviceRepository;
import com.portfolio.platform.data.source.UserRepository;
import com.portfolio.platform.uirenew.welcome.WelcomeActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WelcomeActivityMembersInjector implements MembersInjector<WelcomeActivity> {

    private Provider<DeviceRepository> deviceRepositoryProvider;

    private Provider<WelcomePresenter> presenterProvider;
    /**
     * settingsProvider supplies a MigrationManager and feeds the settings setter, while
     * sessionManagerProvider supplies AppSettings and feeds the session-manager setter.
     */
    private Provider<MigrationManager> settingsProvider;

    private Provider<AppSettings> sessionManagerProvider;

    private Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

    private Provider<UserRepository> mUserRepositoryProvider;

    public WelcomeActivityMembersInjector(Provider<DeviceRepository> deviceRepositoryProvider,
            Provider<WelcomePresenter> presenterProvider, Provider<MigrationManager> settingsProvider,
            Provider<AppSettings> sessionManagerProvider,
            Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
            Provider<UserRepository> mUserRepositoryProvider) {
        this.deviceRepositoryProvider = deviceRepositoryProvider;
        this.presenterProvider = presenterProvider;
        this.settingsProvider = settingsProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
        this.mUserRepositoryProvider = mUserRepositoryProvider;
    }

    /**
     * Injection order is user repository, shared preferences, device repository, settings, session
     * manager, then the presenter last; each provider's get runs just before its setter.
     */
    public void injectFields(WelcomeActivity instance) {
        DeviceRepositoryMembersInjector.injectUserRepository(instance, this.mUserRepositoryProvider.get());
        DeviceRepositoryMembersInjector.injectSharedPreferencesManager(instance, this.sharedPreferencesManagerProvider.get());
        DeviceRepositoryMembersInjector.injectDeviceRepository(instance, this.deviceRepositoryProvider.get());
        DeviceRepositoryMembersInjector.injectSettings(instance, this.settingsProvider.get());
        DeviceRepositoryMembersInjector.injectSessionManager(instance, this.sessionManagerProvider.get());
        injectPresenter(instance, this.presenterProvider.get());
    }

    @Override
    public void injectMembers(WelcomeActivity instance) {
        injectFields(instance);
    }

    /**
     * WelcomeActivity.presenter is written as a field, so it must stay accessible from this
     * package.
     */
    public static void injectPresenter(WelcomeActivity instance, WelcomePresenter presenter) {
        instance.presenter = presenter;
    }
}
