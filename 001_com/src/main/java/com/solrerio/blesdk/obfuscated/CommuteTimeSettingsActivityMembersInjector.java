/*
 * Dagger members injector for CommuteTimeSettingsActivity. The constructor only stores six
 * providers. Each injectMembers call reads every provider once, hands five of the values to the
 * static DeviceRepositoryMembersInjector helpers that fill the shared activity fields, and finally
 * writes the presenter into the activity. Providers are read per call, so a recreated activity
 * gets whatever they return at that moment.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

/**
 * Fills the base-activity members through DeviceRepositoryMembersInjector, then sets the
 * CommuteTimeSettingsPresenter.
 */
public final class CommuteTimeSettingsActivityMembersInjector implements dagger.MembersInjector<com.portfolio.platform.uirenew.home.customize.diana.complications.details.commutetime.settings.CommuteTimeSettingsActivity> {
    private javax.inject.Provider<com.portfolio.platform.data.source.DeviceRepository> deviceRepositoryProvider;
    private javax.inject.Provider<com.portfolio.platform.data.source.UserRepository> mUserRepositoryProvider;
    private javax.inject.Provider<com.solrerio.blesdk.obfuscated.AppSettings> helperProvider;
    private javax.inject.Provider<com.solrerio.blesdk.obfuscated.SharedPreferencesManager> sharedPreferencesManagerProvider;
    private javax.inject.Provider<com.solrerio.blesdk.obfuscated.MigrationManager> settingsProvider;
    private javax.inject.Provider<com.solrerio.blesdk.obfuscated.CommuteTimeSettingsPresenter> presenterProvider;

    /**
     * Stores the providers without calling them, so building the injector creates none of the
     * dependencies.
     */
    public CommuteTimeSettingsActivityMembersInjector(javax.inject.Provider<com.portfolio.platform.data.source.DeviceRepository> deviceRepositoryProvider,
            javax.inject.Provider<com.portfolio.platform.data.source.UserRepository> mUserRepositoryProvider,
            javax.inject.Provider<com.solrerio.blesdk.obfuscated.AppSettings> helperProvider,
            javax.inject.Provider<com.solrerio.blesdk.obfuscated.SharedPreferencesManager> sharedPreferencesManagerProvider,
            javax.inject.Provider<com.solrerio.blesdk.obfuscated.MigrationManager> settingsProvider,
            javax.inject.Provider<com.solrerio.blesdk.obfuscated.CommuteTimeSettingsPresenter> presenterProvider) {
        this.deviceRepositoryProvider = deviceRepositoryProvider;
        this.mUserRepositoryProvider = mUserRepositoryProvider;
        this.helperProvider = helperProvider;
        this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
        this.settingsProvider = settingsProvider;
        this.presenterProvider = presenterProvider;
    }

    @java.lang.Override()
    public void injectMembers(com.portfolio.platform.uirenew.home.customize.diana.complications.details.commutetime.settings.CommuteTimeSettingsActivity instance) {
        injectActivity(instance);
    }

    public void injectActivity(
            com.portfolio.platform.uirenew.home.customize.diana.complications.details.commutetime.settings.CommuteTimeSettingsActivity instance) {
        // The get calls happen at injection time in this order: user repository, shared
        // preferences, device repository, the two calls below, then the presenter. A provider that
        // throws partway leaves the earlier fields set.
        DeviceRepositoryMembersInjector.injectUserRepository(instance, mUserRepositoryProvider.get());
        DeviceRepositoryMembersInjector.injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
        DeviceRepositoryMembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
        // settingsProvider supplies MigrationManager for injectSettings. helperProvider supplies
        // AppSettings for injectSessionManager.
        DeviceRepositoryMembersInjector.injectSettings(instance, settingsProvider.get());
        DeviceRepositoryMembersInjector.injectSessionManager(instance, helperProvider.get());
        // The presenter is fetched last, after all base fields are in place.
        setPresenter(instance, presenterProvider.get());
    }

    /**
     * Static, so it can be called without an injector instance. It writes
     * mCommuteTimeSettingsPresenter directly, so that field must stay accessible from this
     * package; renaming or hiding it breaks this class.
     */
    public static void setPresenter(
            com.portfolio.platform.uirenew.home.customize.diana.complications.details.commutetime.settings.CommuteTimeSettingsActivity instance,
            com.solrerio.blesdk.obfuscated.CommuteTimeSettingsPresenter presenter) {
        instance.mCommuteTimeSettingsPresenter = presenter;
    }
}
