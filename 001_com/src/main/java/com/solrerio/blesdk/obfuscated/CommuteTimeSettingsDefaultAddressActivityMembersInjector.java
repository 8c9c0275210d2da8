/*
 * Dagger members injector for CommuteTimeSettingsDefaultAddressActivity. It keeps six providers
 * and reads each of them once on every injectMembers call. Five values go to the static
 * DeviceRepositoryMembersInjector helpers, which the other activity injectors here also use. The
 * sixth, a CommuteTimeSettingsDefaultAddressPresenter, is written straight into the activity's
 * field. Nothing but the stored providers carries over between calls.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

/**
 * Follows the same order as the commute settings activity injector, but assigns a
 * CommuteTimeSettingsDefaultAddressPresenter.
 */
public final class CommuteTimeSettingsDefaultAddressActivityMembersInjector implements dagger.MembersInjector<com.portfolio.platform.uirenew.home.customize.diana.complications.details.commutetime.settings.CommuteTimeSettingsDefaultAddressActivity> {
    private javax.inject.Provider<com.portfolio.platform.data.source.DeviceRepository> deviceRepositoryProvider;
    private javax.inject.Provider<com.portfolio.platform.data.source.UserRepository> mUserRepositoryProvider;
    private javax.inject.Provider<com.solrerio.blesdk.obfuscated.AppSettings> helperProvider;
    private javax.inject.Provider<com.solrerio.blesdk.obfuscated.SharedPreferencesManager> sharedPreferencesManagerProvider;
    private javax.inject.Provider<com.solrerio.blesdk.obfuscated.MigrationManager> settingsProvider;
    private javax.inject.Provider<com.solrerio.blesdk.obfuscated.CommuteTimeSettingsDefaultAddressPresenter> presenterProvider;

    /**
     * Only stores the providers; none is read until injectActivity runs.
     */
    public CommuteTimeSettingsDefaultAddressActivityMembersInjector(javax.inject.Provider<com.portfolio.platform.data.source.DeviceRepository> deviceRepositoryProvider,
            javax.inject.Provider<com.portfolio.platform.data.source.UserRepository> mUserRepositoryProvider,
            javax.inject.Provider<com.solrerio.blesdk.obfuscated.AppSettings> helperProvider,
            javax.inject.Provider<com.solrerio.blesdk.obfuscated.SharedPreferencesManager> sharedPreferencesManagerProvider,
            javax.inject.Provider<com.solrerio.blesdk.obfuscated.MigrationManager> settingsProvider,
            javax.inject.Provider<com.solrerio.blesdk.obfuscated.CommuteTimeSettingsDefaultAddressPresenter> presenterProvider) {
        this.deviceRepositoryProvider = deviceRepositoryProvider;
        this.mUserRepositoryProvider = mUserRepositoryProvider;
        this.helperProvider = helperProvider;
        this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
        this.settingsProvider = settingsProvider;
        this.presenterProvider = presenterProvider;
    }

    @java.lang.Override()
    public void injectMembers(com.portfolio.platform.uirenew.home.customize.diana.complications.details.commutetime.settings.CommuteTimeSettingsDefaultAddressActivity instance) {
        // injectMembers is the MembersInjector entry point and only forwards to injectActivity,
        // which holds the actual steps.
        injectActivity(instance);
    }

    public void injectActivity(
            com.portfolio.platform.uirenew.home.customize.diana.complications.details.commutetime.settings.CommuteTimeSettingsDefaultAddressActivity instance) {
        // The base-activity members go first through DeviceRepositoryMembersInjector. The presenter is assigned last.
        DeviceRepositoryMembersInjector.injectUserRepository(instance, mUserRepositoryProvider.get());
        DeviceRepositoryMembersInjector.injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
        DeviceRepositoryMembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
        // settingsProvider carries MigrationManager into injectSettings. helperProvider carries
        // AppSettings into injectSessionManager.
        DeviceRepositoryMembersInjector.injectSettings(instance, settingsProvider.get());
        DeviceRepositoryMembersInjector.injectSessionManager(instance, helperProvider.get());
        // This is read after every base field is set, so a presenter provider that throws leaves
        // the activity with its base fields filled but no presenter.
        setPresenter(instance, presenterProvider.get());
    }

    /**
     * Static and writes the field directly: it assigns mCommuteTimeSettingsDefaultAddressPresenter
     * itself, so that field must stay visible from this package for this class to compile.
     */
    public static void setPresenter(
            com.portfolio.platform.uirenew.home.customize.diana.complications.details.commutetime.settings.CommuteTimeSettingsDefaultAddressActivity instance,
            com.solrerio.blesdk.obfuscated.CommuteTimeSettingsDefaultAddressPresenter presenter) {
        instance.mCommuteTimeSettingsDefaultAddressPresenter = presenter;
    }
}
