/*
 * Fills a DeleteAccountActivity's fields from six providers. Five shared values go through
 * DeviceRepositoryMembersInjector, and the presenter is written straight to the activity's
 * presenter field. injectMembers is the MembersInjector entry point and only delegates to
 * injectFields. Each provider is asked once per injection, so whether instances are shared depends
 * on the providers passed in.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.DeviceRepository;
import com.portfolio.platform.data.source.UserRepository;
import com.portfolio.platform.uirenew.home.profile.help.deleteaccount.DeleteAccountActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeleteAccountActivityMembersInjector implements MembersInjector<DeleteAccountActivity> {
    /**
     * Provider types do not follow the field names. This one supplies AppSettings, which
     * injectFields hands to injectSessionManager, while appSettingsProvider supplies the
     * MigrationManager that goes to injectSettings.
     */
    private Provider<AppSettings> analyticsProvider;
    private Provider<MigrationManager> appSettingsProvider;
    private Provider<DeviceRepository> deviceRepositoryProvider;
    private Provider<UserRepository> mUserRepositoryProvider;
    private Provider<DeleteAccountPresenter> presenterProvider;
    private Provider<SharedPreferencesManager> sharedPreferencesProvider;

    /**
     * Parameters are stored under the same names, so callers must pass them in this order:
     * analytics first, shared preferences last.
     */
    public DeleteAccountActivityMembersInjector(Provider<AppSettings> analyticsProvider,
            Provider<MigrationManager> appSettingsProvider,
            Provider<DeviceRepository> deviceRepositoryProvider,
            Provider<UserRepository> mUserRepositoryProvider,
            Provider<DeleteAccountPresenter> presenterProvider,
            Provider<SharedPreferencesManager> sharedPreferencesProvider) {
        this.analyticsProvider = analyticsProvider;
        this.appSettingsProvider = appSettingsProvider;
        this.deviceRepositoryProvider = deviceRepositoryProvider;
        this.mUserRepositoryProvider = mUserRepositoryProvider;
        this.presenterProvider = presenterProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    /**
     * Static, so component code can set the presenter without an injector instance. It writes the
     * field directly, so that field must be visible from this package.
     */
    public static void setPresenter(DeleteAccountActivity instance, DeleteAccountPresenter presenter) {
        instance.presenter = presenter;
    }

    @Override
    public void injectMembers(DeleteAccountActivity instance) {
        injectFields(instance);
    }

    /**
     * The shared base fields are set through DeviceRepositoryMembersInjector first, then the screen's presenter. A
     * null provider makes injection throw.
     */
    public void injectFields(DeleteAccountActivity instance) {
        DeviceRepositoryMembersInjector.injectUserRepository(instance, this.mUserRepositoryProvider.get());
        DeviceRepositoryMembersInjector.injectSharedPreferencesManager(instance, this.sharedPreferencesProvider.get());
        DeviceRepositoryMembersInjector.injectDeviceRepository(instance, this.deviceRepositoryProvider.get());
        DeviceRepositoryMembersInjector.injectSettings(instance, this.appSettingsProvider.get());
        DeviceRepositoryMembersInjector.injectSessionManager(instance, this.analyticsProvider.get());
        setPresenter(instance, this.presenterProvider.get());
    }
}
