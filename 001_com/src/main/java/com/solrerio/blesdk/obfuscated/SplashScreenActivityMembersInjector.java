/*
 * Fills a SplashScreenActivity on each call by asking six providers for one value apiece. Five
 * values are handed to DeviceRepositoryMembersInjector's static setters, and the SplashPresenter
 * is set last. The injector holds only the providers it was built with.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.DeviceRepository;
import com.portfolio.platform.data.source.UserRepository;
import com.portfolio.platform.uirenew.splash.SplashScreenActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashScreenActivityMembersInjector implements MembersInjector<SplashScreenActivity> {
    private Provider<UserRepository> mUserRepositoryProvider;
    private Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;
    private Provider<DeviceRepository> deviceRepositoryProvider;
    /**
     * Returns a MigrationManager, which injectSettings receives.
     */
    private Provider<MigrationManager> appSettingsManagerProvider;
    private Provider<SplashPresenter> splashPresenterProvider;
    /**
     * Returns an AppSettings, which injectSessionManager receives.
     */
    private Provider<AppSettings> appAnalyticsProvider;

    /**
     * The presenter provider precedes the AppSettings provider here. The types differ, so swapped
     * arguments are a compile error.
     */
    public SplashScreenActivityMembersInjector(Provider<UserRepository> mUserRepositoryProvider,
            Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
            Provider<DeviceRepository> deviceRepositoryProvider, Provider<MigrationManager> appSettingsManagerProvider,
            Provider<SplashPresenter> splashPresenterProvider, Provider<AppSettings> appAnalyticsProvider) {
        this.mUserRepositoryProvider = mUserRepositoryProvider;
        this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
        this.deviceRepositoryProvider = deviceRepositoryProvider;
        this.appSettingsManagerProvider = appSettingsManagerProvider;
        this.splashPresenterProvider = splashPresenterProvider;
        this.appAnalyticsProvider = appAnalyticsProvider;
    }


    @Override
    public void injectMembers(SplashScreenActivity instance) {
        injectSplashScreenActivity(instance);
    }

    /**
     * The shared fields go in through DeviceRepositoryMembersInjector first and the presenter goes in last. A null
     * provider field makes get() throw NullPointerException.
     */
    public void injectSplashScreenActivity(SplashScreenActivity instance) {
        DeviceRepositoryMembersInjector.injectUserRepository(instance, this.mUserRepositoryProvider.get());
        DeviceRepositoryMembersInjector.injectSharedPreferencesManager(instance, this.sharedPreferencesManagerProvider.get());
        DeviceRepositoryMembersInjector.injectDeviceRepository(instance, this.deviceRepositoryProvider.get());
        DeviceRepositoryMembersInjector.injectSettings(instance, this.appSettingsManagerProvider.get());
        DeviceRepositoryMembersInjector.injectSessionManager(instance, this.appAnalyticsProvider.get());
        SplashScreenActivityMembersInjector.setPresenter(instance, this.splashPresenterProvider.get());
    }

    /**
     * Writes the field directly from another package, so SplashScreenActivity.mPresenter must stay
     * public.
     */
    public static void setPresenter(SplashScreenActivity instance, SplashPresenter splashPresenter) {
        instance.mPresenter = splashPresenter;
    }
}
