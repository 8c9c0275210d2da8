/*
 * Copies dependencies from six providers into a NotificationHybridAppActivity. The constructor
 * only stores the providers. Each inject call takes one value from every provider, hands five of
 * them to the static helpers of DeviceRepositoryMembersInjector, and puts the presenter into
 * mPresenter through injectPresenter. injectMembers, the MembersInjector entry point, just
 * forwards to inject.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.DeviceRepository;
import com.portfolio.platform.data.source.UserRepository;
import com.portfolio.platform.uirenew.home.alerts.hybrid.details.app.NotificationHybridAppActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the activity's injected fields from providers. The DeviceRepositoryMembersInjector fields are set first and
 * mPresenter last, in the same order on every call.
 */
public final class HybridAppActivityInjector implements MembersInjector<NotificationHybridAppActivity> {
    private Provider<UserRepository> mUserRepositoryProvider;
    private Provider<SharedPreferencesManager> mSharedPreferencesManagerProvider;
    private Provider<DeviceRepository> mDeviceRepositoryProvider;
    /**
     * Supplies the MigrationManager that inject passes to injectSettings.
     */
    private Provider<MigrationManager> mAuthTokenProvider;
    /**
     * Supplies the AppSettings that inject passes to injectSessionManager.
     */
    private Provider<AppSettings> mAnalyticsProvider;
    private Provider<NotificationHybridAppPresenter> mPresenterProvider;

    /**
     * Stores the providers without calling get, so nothing is produced until inject runs; each
     * parameter goes to the field of the same name.
     */
    public HybridAppActivityInjector(Provider<UserRepository> mUserRepositoryProvider,
            Provider<SharedPreferencesManager> mSharedPreferencesManagerProvider,
            Provider<DeviceRepository> mDeviceRepositoryProvider,
            Provider<MigrationManager> mAuthTokenProvider, Provider<AppSettings> mAnalyticsProvider,
            Provider<NotificationHybridAppPresenter> mPresenterProvider) {
        this.mUserRepositoryProvider = mUserRepositoryProvider;
        this.mSharedPreferencesManagerProvider = mSharedPreferencesManagerProvider;
        this.mDeviceRepositoryProvider = mDeviceRepositoryProvider;
        this.mAuthTokenProvider = mAuthTokenProvider;
        this.mAnalyticsProvider = mAnalyticsProvider;
        this.mPresenterProvider = mPresenterProvider;
    }

    /**
     * Calls get on every provider once per call, at injection time, so a provider that creates a
     * new object on each get gives each injected activity its own instance; nothing here checks
     * the values for null.
     */
    public void inject(NotificationHybridAppActivity notificationHybridAppActivity) {
        DeviceRepositoryMembersInjector.injectUserRepository(notificationHybridAppActivity, this.mUserRepositoryProvider.get());
        DeviceRepositoryMembersInjector.injectSharedPreferencesManager(notificationHybridAppActivity, this.mSharedPreferencesManagerProvider.get());
        DeviceRepositoryMembersInjector.injectDeviceRepository(notificationHybridAppActivity, this.mDeviceRepositoryProvider.get());
        DeviceRepositoryMembersInjector.injectSettings(notificationHybridAppActivity, this.mAuthTokenProvider.get());
        DeviceRepositoryMembersInjector.injectSessionManager(notificationHybridAppActivity, this.mAnalyticsProvider.get());
        injectPresenter(notificationHybridAppActivity, this.mPresenterProvider.get());
    }

    /**
     * Static, so a presenter obtained elsewhere can be set directly; the activity is in another
     * package, so its mPresenter field must be public for this assignment to compile.
     */
    public static void injectPresenter(NotificationHybridAppActivity notificationHybridAppActivity, NotificationHybridAppPresenter notificationHybridAppPresenter) {
        notificationHybridAppActivity.mPresenter = notificationHybridAppPresenter;
    }

    @Override
    public void injectMembers(NotificationHybridAppActivity notificationHybridAppActivity) {
        inject(notificationHybridAppActivity);
    }
}
