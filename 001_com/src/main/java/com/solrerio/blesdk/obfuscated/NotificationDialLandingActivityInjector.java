/*
 * Populates a NotificationDialLandingActivity from six providers. The constructor saves them.
 * inject fetches one value from each provider, routes five of them through
 * DeviceRepositoryMembersInjector, and stores the NotificationDialLandingPresenter in mPresenter
 * via injectPresenter. injectMembers from MembersInjector only calls inject.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.DeviceRepository;
import com.portfolio.platform.data.source.UserRepository;
import com.portfolio.platform.uirenew.home.alerts.hybrid.details.NotificationDialLandingActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the activity's injected fields from providers. The DeviceRepositoryMembersInjector fields are set first and
 * mPresenter last, in the same order on every call.
 */
public final class NotificationDialLandingActivityInjector implements MembersInjector<NotificationDialLandingActivity> {
    private Provider<UserRepository> mUserRepositoryProvider;
    private Provider<SharedPreferencesManager> mSharedPreferencesManagerProvider;
    private Provider<DeviceRepository> mDeviceRepositoryProvider;
    /**
     * Yields the MigrationManager given to injectSettings.
     */
    private Provider<MigrationManager> mAuthTokenProvider;
    /**
     * Yields the AppSettings given to injectSessionManager.
     */
    private Provider<AppSettings> mAnalyticsProvider;
    private Provider<NotificationDialLandingPresenter> mPresenterProvider;

    /**
     * The parameter names drop the m prefix but map one to one, in order, onto the six fields.
     */
    public NotificationDialLandingActivityInjector(Provider<UserRepository> userRepositoryProvider, Provider<SharedPreferencesManager> sharedPreferencesManagerProvider, Provider<DeviceRepository> deviceRepositoryProvider, Provider<MigrationManager> authTokenProvider, Provider<AppSettings> analyticsProvider, Provider<NotificationDialLandingPresenter> presenterProvider) {
        this.mUserRepositoryProvider = userRepositoryProvider;
        this.mSharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
        this.mDeviceRepositoryProvider = deviceRepositoryProvider;
        this.mAuthTokenProvider = authTokenProvider;
        this.mAnalyticsProvider = analyticsProvider;
        this.mPresenterProvider = presenterProvider;
    }

    /**
     * Pulls each dependency at call time; get runs once per provider per call, and the results are
     * not checked for null.
     */
    public void inject(NotificationDialLandingActivity notificationDialLandingActivity) {
        DeviceRepositoryMembersInjector.injectUserRepository(notificationDialLandingActivity, this.mUserRepositoryProvider.get());
        DeviceRepositoryMembersInjector.injectSharedPreferencesManager(notificationDialLandingActivity, this.mSharedPreferencesManagerProvider.get());
        DeviceRepositoryMembersInjector.injectDeviceRepository(notificationDialLandingActivity, this.mDeviceRepositoryProvider.get());
        DeviceRepositoryMembersInjector.injectSettings(notificationDialLandingActivity, this.mAuthTokenProvider.get());
        DeviceRepositoryMembersInjector.injectSessionManager(notificationDialLandingActivity, this.mAnalyticsProvider.get());
        injectPresenter(notificationDialLandingActivity, this.mPresenterProvider.get());
    }

    /**
     * Static helper that sets mPresenter directly; the activity is in another package, so the
     * field must be public.
     */
    public static void injectPresenter(NotificationDialLandingActivity notificationDialLandingActivity, NotificationDialLandingPresenter notificationDialLandingPresenter) {
        notificationDialLandingActivity.mPresenter = notificationDialLandingPresenter;
    }

    @Override
    public void injectMembers(NotificationDialLandingActivity notificationDialLandingActivity) {
        inject(notificationDialLandingActivity);
    }
}
