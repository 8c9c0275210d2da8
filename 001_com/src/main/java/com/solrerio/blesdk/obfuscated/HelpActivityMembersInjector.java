/*
 * Fills a HelpActivity's fields. Five shared values go through DeviceRepositoryMembersInjector,
 * and the HelpPresenter is set directly on the activity. injectMembers only delegates to
 * injectFields, and each provider's get is called once per injection.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.DeviceRepository;
import com.portfolio.platform.data.source.UserRepository;
import com.portfolio.platform.uirenew.home.profile.help.HelpActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HelpActivityMembersInjector implements MembersInjector<HelpActivity> {
    /**
     * Provider types do not follow the field names. This one supplies AppSettings, which is passed
     * to injectSessionManager, and appSettingsProvider supplies the MigrationManager passed to
     * injectSettings.
     */
    private Provider<AppSettings> analyticsProvider;
    private Provider<MigrationManager> appSettingsProvider;
    private Provider<DeviceRepository> deviceRepositoryProvider;
    private Provider<UserRepository> mUserRepositoryProvider;
    private Provider<HelpPresenter> presenterProvider;
    private Provider<SharedPreferencesManager> sharedPreferencesProvider;

    /**
     * Parameter order here differs from DeleteAccountActivityMembersInjector: the user repository
     * comes first and the presenter last, so callers must match this order.
     */
    public HelpActivityMembersInjector(Provider<UserRepository> mUserRepositoryProvider, Provider<SharedPreferencesManager> sharedPreferencesProvider, Provider<DeviceRepository> deviceRepositoryProvider, Provider<MigrationManager> appSettingsProvider, Provider<AppSettings> analyticsProvider, Provider<HelpPresenter> presenterProvider) {
        this.mUserRepositoryProvider = mUserRepositoryProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.deviceRepositoryProvider = deviceRepositoryProvider;
        this.appSettingsProvider = appSettingsProvider;
        this.analyticsProvider = analyticsProvider;
        this.presenterProvider = presenterProvider;
    }

    /**
     * Static, so component code can set the presenter without an injector instance. It writes the
     * activity's presenter field directly.
     */
    public static void setPresenter(HelpActivity instance, HelpPresenter presenter) {
        instance.presenter = presenter;
    }

    @Override
    public void injectMembers(HelpActivity instance) {
        injectFields(instance);
    }

    /**
     * The shared base fields are set through DeviceRepositoryMembersInjector first, and the screen's own presenter
     * comes last. Every provider must be non-null here, or injection throws.
     */
    public void injectFields(HelpActivity instance) {
        DeviceRepositoryMembersInjector.injectUserRepository(instance, this.mUserRepositoryProvider.get());
        DeviceRepositoryMembersInjector.injectSharedPreferencesManager(instance, this.sharedPreferencesProvider.get());
        DeviceRepositoryMembersInjector.injectDeviceRepository(instance, this.deviceRepositoryProvider.get());
        DeviceRepositoryMembersInjector.injectSettings(instance, this.appSettingsProvider.get());
        DeviceRepositoryMembersInjector.injectSessionManager(instance, this.analyticsProvider.get());
        setPresenter(instance, this.presenterProvider.get());
    }
}
