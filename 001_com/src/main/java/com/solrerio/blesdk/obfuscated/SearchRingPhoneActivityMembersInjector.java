/*
 * Dagger members injector for SearchRingPhoneActivity. It stores six providers and reads each once
 * on every injectMembers call. Five values go to the static DeviceRepositoryMembersInjector
 * helpers, in the same order as the commute settings injectors use. The last, a
 * SearchRingPhonePresenter, is written into the activity's mPresenter field.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

/**
 * Fills the base-activity members through DeviceRepositoryMembersInjector, then sets the SearchRingPhonePresenter.
 */
public final class SearchRingPhoneActivityMembersInjector implements dagger.MembersInjector<com.portfolio.platform.uirenew.home.customize.diana.complications.details.ringphone.SearchRingPhoneActivity> {
    /**
     * Held as a provider, so a presenter is looked up on each injection rather than once at
     * construction.
     */
    private javax.inject.Provider<com.solrerio.blesdk.obfuscated.SearchRingPhonePresenter> presenterProvider;

    private javax.inject.Provider<com.portfolio.platform.data.source.DeviceRepository> deviceRepositoryProvider;

    private javax.inject.Provider<com.portfolio.platform.data.source.UserRepository> mUserRepositoryProvider;

    private javax.inject.Provider<com.solrerio.blesdk.obfuscated.SharedPreferencesManager> sharedPreferencesManagerProvider;

    private javax.inject.Provider<com.solrerio.blesdk.obfuscated.MigrationManager> settingsProvider;

    private javax.inject.Provider<com.solrerio.blesdk.obfuscated.AppSettings> helperProvider;

    /**
     * Parameter order differs from the commute settings injectors: the presenter provider comes
     * first and AppSettings last. The parameters are Providers of distinct types, so a wrong
     * argument order fails to compile instead of misassigning.
     */
    public SearchRingPhoneActivityMembersInjector(
            javax.inject.Provider<com.solrerio.blesdk.obfuscated.SearchRingPhonePresenter> presenterProvider,
            javax.inject.Provider<com.portfolio.platform.data.source.DeviceRepository> deviceRepositoryProvider,
            javax.inject.Provider<com.portfolio.platform.data.source.UserRepository> mUserRepositoryProvider,
            javax.inject.Provider<com.solrerio.blesdk.obfuscated.SharedPreferencesManager> sharedPreferencesManagerProvider,
            javax.inject.Provider<com.solrerio.blesdk.obfuscated.MigrationManager> settingsProvider,
            javax.inject.Provider<com.solrerio.blesdk.obfuscated.AppSettings> helperProvider) {
        this.presenterProvider = presenterProvider;
        this.deviceRepositoryProvider = deviceRepositoryProvider;
        this.mUserRepositoryProvider = mUserRepositoryProvider;
        this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
        this.settingsProvider = settingsProvider;
        this.helperProvider = helperProvider;
    }

    @java.lang.Override()
    public void injectMembers(com.portfolio.platform.uirenew.home.customize.diana.complications.details.ringphone.SearchRingPhoneActivity instance) {
        injectActivity(instance);
    }

    public void injectActivity(
            com.portfolio.platform.uirenew.home.customize.diana.complications.details.ringphone.SearchRingPhoneActivity instance) {
        // Base fields are set before the presenter; a provider that throws partway leaves the
        // earlier fields set and the later ones unset.
        DeviceRepositoryMembersInjector.injectUserRepository(instance, mUserRepositoryProvider.get());
        DeviceRepositoryMembersInjector.injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
        DeviceRepositoryMembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
        // settingsProvider carries MigrationManager into injectSettings. helperProvider carries
        // AppSettings into injectSessionManager.
        DeviceRepositoryMembersInjector.injectSettings(instance, settingsProvider.get());
        DeviceRepositoryMembersInjector.injectSessionManager(instance, helperProvider.get());
        // Although it is first in the constructor, the presenter provider is read last.
        setPresenter(instance, presenterProvider.get());
    }

    /**
     * Writes mPresenter directly, so that field must stay reachable from this package; the setter
     * is static and needs no injector instance.
     */
    public static void setPresenter(
            com.portfolio.platform.uirenew.home.customize.diana.complications.details.ringphone.SearchRingPhoneActivity instance,
            com.solrerio.blesdk.obfuscated.SearchRingPhonePresenter presenter) {
        instance.mPresenter = presenter;
    }
}
