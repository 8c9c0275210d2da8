/*
 * Fills a search activity's injected fields from six providers that it keeps from construction.
 * Five shared base fields go through DeviceRepositoryMembersInjector and the presenter is assigned
 * directly. The constructor fetches nothing; each injectMembers call takes whatever values the
 * providers return at that moment, so whether the presenter is shared depends on the provider
 * passed in.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.DeviceRepository;
import com.portfolio.platform.data.source.UserRepository;
import com.portfolio.platform.uirenew.home.customize.diana.watchapps.search.WatchAppSearchActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the base activity fields through DeviceRepositoryMembersInjector, then sets the presenter. Each provider is
 * asked exactly once per injectMembers call.
 */
public final class WatchAppSearchActivity_MembersInjector implements MembersInjector<WatchAppSearchActivity> {
    private Provider<DeviceRepository> deviceRepositoryProvider;
    private Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;
    /**
     * Supplies a MigrationManager, whose value is handed to injectSettings.
     */
    private Provider<MigrationManager> settingsProvider;
    /**
     * Supplies AppSettings, whose value is handed to injectSessionManager.
     */
    private Provider<AppSettings> sessionManagerProvider;
    private Provider<WatchAppSearchPresenter> presenterProvider;
    private Provider<UserRepository> mUserRepositoryProvider;

    public WatchAppSearchActivity_MembersInjector(Provider<DeviceRepository> deviceRepositoryProvider, Provider<SharedPreferencesManager> sharedPreferencesManagerProvider, Provider<MigrationManager> settingsProvider, Provider<AppSettings> sessionManagerProvider, Provider<WatchAppSearchPresenter> presenterProvider, Provider<UserRepository> mUserRepositoryProvider) {
        this.deviceRepositoryProvider = deviceRepositoryProvider;
        this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
        this.settingsProvider = settingsProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.presenterProvider = presenterProvider;
        this.mUserRepositoryProvider = mUserRepositoryProvider;
    }

    /**
     * Needs no injector instance and simply overwrites the field, replacing any presenter set
     * earlier.
     */
    public static void injectPresenter(WatchAppSearchActivity watchAppSearchActivity, WatchAppSearchPresenter watchAppSearchPresenter) {
        watchAppSearchActivity.presenter = watchAppSearchPresenter;
    }

    @Override
    public void injectMembers(WatchAppSearchActivity watchAppSearchActivity) {
        // Base fields are set before the presenter. If any provider throws, every field after it,
        // the presenter included, stays unset.
        DeviceRepositoryMembersInjector.injectUserRepository(watchAppSearchActivity, this.mUserRepositoryProvider.get());
        DeviceRepositoryMembersInjector.injectSharedPreferencesManager(watchAppSearchActivity, this.sharedPreferencesManagerProvider.get());
        DeviceRepositoryMembersInjector.injectDeviceRepository(watchAppSearchActivity, this.deviceRepositoryProvider.get());
        DeviceRepositoryMembersInjector.injectSettings(watchAppSearchActivity, this.settingsProvider.get());
        DeviceRepositoryMembersInjector.injectSessionManager(watchAppSearchActivity, this.sessionManagerProvider.get());
        injectPresenter(watchAppSearchActivity, this.presenterProvider.get());
    }
}
