/*
 * Injects an ExploreWatchActivity from six providers. injectMembers forwards to injectActivity,
 * which calls get() on every provider once per injection. What each member receives therefore
 * depends on how that provider is bound, and injecting the same activity twice overwrites all six
 * members.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.DeviceRepository;
import com.portfolio.platform.data.source.UserRepository;
import com.portfolio.platform.uirenew.onboarding.exploreWatch.ExploreWatchActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills an ExploreWatchActivity: five shared members through DeviceRepositoryMembersInjector, then its own presenter
 * field.
 */
public final class ExploreWatchActivityMembersInjector implements MembersInjector<ExploreWatchActivity> {

    private Provider<UserRepository> mUserRepositoryProvider;

    private Provider<SharedPreferencesManager> mSharedPreferencesManagerProvider;

    private Provider<DeviceRepository> mDeviceRepositoryProvider;

    /**
     * Supplies the MigrationManager that injectActivity passes to injectSettings.
     */
    private Provider<MigrationManager> mAppSettingsProvider;

    /**
     * Supplies the AppSettings that injectActivity passes to injectSessionManager.
     */
    private Provider<AppSettings> mSessionManagerProvider;

    private Provider<ExplorePresenter> mPresenterProvider;

    public ExploreWatchActivityMembersInjector(Provider<UserRepository> mUserRepositoryProvider,
            Provider<SharedPreferencesManager> mSharedPreferencesManagerProvider,
            Provider<DeviceRepository> mDeviceRepositoryProvider,
            Provider<MigrationManager> mAppSettingsProvider, Provider<AppSettings> mSessionManagerProvider,
            Provider<ExplorePresenter> mPresenterProvider) {
        this.mUserRepositoryProvider = mUserRepositoryProvider;
        this.mSharedPreferencesManagerProvider = mSharedPreferencesManagerProvider;
        this.mDeviceRepositoryProvider = mDeviceRepositoryProvider;
        this.mAppSettingsProvider = mAppSettingsProvider;
        this.mSessionManagerProvider = mSessionManagerProvider;
        this.mPresenterProvider = mPresenterProvider;
    }

    /**
     * Assigns the field directly with no null check, so the activity's presenter field must be
     * reachable from this package.
     */
    public static void setPresenter(ExploreWatchActivity exploreWatchActivity, ExplorePresenter explorePresenter) {
        exploreWatchActivity.presenter = explorePresenter;
    }

    public void injectActivity(ExploreWatchActivity exploreWatchActivity) {
        DeviceRepositoryMembersInjector.injectUserRepository(exploreWatchActivity, this.mUserRepositoryProvider.get());
        DeviceRepositoryMembersInjector.injectSharedPreferencesManager(exploreWatchActivity, this.mSharedPreferencesManagerProvider.get());
        DeviceRepositoryMembersInjector.injectDeviceRepository(exploreWatchActivity, this.mDeviceRepositoryProvider.get());
        DeviceRepositoryMembersInjector.injectSettings(exploreWatchActivity, this.mAppSettingsProvider.get());
        DeviceRepositoryMembersInjector.injectSessionManager(exploreWatchActivity, this.mSessionManagerProvider.get());
        // The presenter is set last, after the five shared members. mPresenterProvider.get() is
        // called again on every injection.
        setPresenter(exploreWatchActivity, this.mPresenterProvider.get());
    }

    @Override
    public void injectMembers(ExploreWatchActivity exploreWatchActivity) {
        injectActivity(exploreWatchActivity);
    }
}
