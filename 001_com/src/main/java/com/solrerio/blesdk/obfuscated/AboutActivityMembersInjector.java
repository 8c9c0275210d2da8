/*
 * Fills an AboutActivity's fields from six providers when the framework calls injectMembers. Each
 * provider is asked for one value per inject call. Five of the values go through
 * DeviceRepositoryMembersInjector's static setters, and the presenter is written directly by
 * setPresenter.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.DeviceRepository;
import com.portfolio.platform.data.source.UserRepository;
import com.portfolio.platform.uirenew.home.profile.about.AboutActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutActivityMembersInjector implements MembersInjector {
    private Provider<DeviceRepository> deviceRepositoryProvider;
    private Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;
    private Provider<MigrationManager> settingsProvider;
    private Provider<AppSettings> sessionManagerProvider;
    private Provider<AboutPresenterImpl> aboutPresenterProvider;
    private Provider<UserRepository> mUserRepositoryProvider;

    /**
     * The providers are stored as given and none is called until inject, so building the injector
     * has no side effects and a null provider only fails at inject time.
     */
    public AboutActivityMembersInjector(Provider<DeviceRepository> deviceRepositoryProvider,
            Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
            Provider<MigrationManager> settingsProvider, Provider<AppSettings> sessionManagerProvider,
            Provider<AboutPresenterImpl> aboutPresenterProvider,
            Provider<UserRepository> mUserRepositoryProvider) {
        this.deviceRepositoryProvider = deviceRepositoryProvider;
        this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
        this.settingsProvider = settingsProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.aboutPresenterProvider = aboutPresenterProvider;
        this.mUserRepositoryProvider = mUserRepositoryProvider;
    }

    /**
     * Static, so no injector instance is needed; it writes the activity's aboutPresenter field
     * directly with no null check, so a null presenter is stored as is.
     */
    public static void setPresenter(AboutActivity aboutActivity, AboutPresenterImpl aboutPresenterImpl) {
        aboutActivity.aboutPresenter = aboutPresenterImpl;
    }

    public void inject(AboutActivity aboutActivity) {
        // The shared activity fields go through DeviceRepositoryMembersInjector first, and the presenter is set last.
        DeviceRepositoryMembersInjector.injectUserRepository(aboutActivity, this.mUserRepositoryProvider.get());
        DeviceRepositoryMembersInjector.injectSharedPreferencesManager(aboutActivity, this.sharedPreferencesManagerProvider.get());
        DeviceRepositoryMembersInjector.injectDeviceRepository(aboutActivity, this.deviceRepositoryProvider.get());
        DeviceRepositoryMembersInjector.injectSettings(aboutActivity, this.settingsProvider.get());
        DeviceRepositoryMembersInjector.injectSessionManager(aboutActivity, this.sessionManagerProvider.get());
        setPresenter(aboutActivity, this.aboutPresenterProvider.get());
    }

    @Override
    public void injectMembers(Object obj) {
        // Casts the raw object first, so passing anything other than an AboutActivity fails with
        // ClassCastException before any field is set.
        inject((AboutActivity) obj);
    }
}
