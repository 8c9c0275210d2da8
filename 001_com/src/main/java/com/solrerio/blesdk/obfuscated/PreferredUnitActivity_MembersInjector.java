/*
 * Fills a PreferredUnitActivity's dependencies from six providers. Five values go through
 * DeviceRepositoryMembersInjector's static setters, and the presenter is written straight into the
 * activity's presenter field. Each inject call calls get once on every provider, so the activity
 * receives whatever each provider hands out at that moment.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.DeviceRepository;
import com.portfolio.platform.data.source.UserRepository;
import com.portfolio.platform.uirenew.home.profile.unit.PreferredUnitActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PreferredUnitActivity_MembersInjector implements MembersInjector<PreferredUnitActivity> {
    private Provider<DeviceRepository> deviceRepositoryProvider;
    private Provider<SharedPreferencesManager> preferenceProvider;
    /**
     * This provider yields a MigrationManager, which inject passes to injectSettings;
     * analyticsProvider yields the AppSettings passed to injectSessionManager.
     */
    private Provider<MigrationManager> userUnitProvider;
    private Provider<AppSettings> analyticsProvider;
    private Provider<PreferredUnitPresenter> presenterProvider;
    private Provider<UserRepository> mUserRepositoryProvider;

    public PreferredUnitActivity_MembersInjector(Provider<DeviceRepository> deviceRepositoryProvider,
            Provider<SharedPreferencesManager> preferenceProvider, Provider<MigrationManager> userUnitProvider,
            Provider<AppSettings> analyticsProvider, Provider<PreferredUnitPresenter> presenterProvider,
            Provider<UserRepository> mUserRepositoryProvider) {
        this.deviceRepositoryProvider = deviceRepositoryProvider;
        this.preferenceProvider = preferenceProvider;
        this.userUnitProvider = userUnitProvider;
        this.analyticsProvider = analyticsProvider;
        this.presenterProvider = presenterProvider;
        this.mUserRepositoryProvider = mUserRepositoryProvider;
    }

    public static void setPresenter(PreferredUnitActivity preferredUnitActivity, PreferredUnitPresenter preferredUnitPresenter) {
        preferredUnitActivity.presenter = preferredUnitPresenter;
    }

    /**
     * The order is user repository, shared preferences, device repository, the two settings
     * objects, then the presenter. The presenter is therefore set last, after every other field is
     * in place.
     */
    public void inject(PreferredUnitActivity preferredUnitActivity) {
        DeviceRepositoryMembersInjector.injectUserRepository(preferredUnitActivity, this.mUserRepositoryProvider.get());
        DeviceRepositoryMembersInjector.injectSharedPreferencesManager(preferredUnitActivity, this.preferenceProvider.get());
        DeviceRepositoryMembersInjector.injectDeviceRepository(preferredUnitActivity, this.deviceRepositoryProvider.get());
        DeviceRepositoryMembersInjector.injectSettings(preferredUnitActivity, this.userUnitProvider.get());
        DeviceRepositoryMembersInjector.injectSessionManager(preferredUnitActivity, this.analyticsProvider.get());
        setPresenter(preferredUnitActivity, this.presenterProvider.get());
    }

    @Override
    public void injectMembers(PreferredUnitActivity preferredUnitActivity) {
        inject(preferredUnitActivity);
    }
}
