/*
 * Applies field injection to a ComplicationSearchActivity. injectMembers forwards to injectFields,
 * which takes one value from each of six providers and writes it into the activity. Five values go
 * through the static setters of DeviceRepositoryMembersInjector, and the presenter goes through
 * this class's own injectPresenter. The providers are kept from construction and read again on
 * every injection, so calling injectMembers twice overwrites all six fields with whatever the
 * providers return the second time.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.DeviceRepository;
import com.portfolio.platform.data.source.UserRepository;
import com.portfolio.platform.uirenew.home.customize.diana.complications.search.ComplicationSearchActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills a ComplicationSearchActivity's fields after construction, using the same DeviceRepositoryMembersInjector
 * steps as the timezone search screen.
 */
public final class ComplicationSearchActivityMembersInjector implements MembersInjector<ComplicationSearchActivity> {
    private Provider<DeviceRepository> deviceRepositoryProvider;
    private Provider<UserRepository> mUserRepositoryProvider;
    private Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;
    /**
     * Supplies the MigrationManager that injectFields passes to injectSettings.
     */
    private Provider<MigrationManager> timezoneHelperProvider;
    /**
     * Supplies the AppSettings that injectFields passes to injectSessionManager.
     */
    private Provider<AppSettings> analyticsProvider;
    private Provider<ComplicationSearchPresenter> presenterProvider;

    /**
     * The device repository provider comes first here, but injectFields reads it third. Callers
     * must match this signature rather than the injection order.
     */
    public ComplicationSearchActivityMembersInjector(Provider<DeviceRepository> deviceRepositoryProvider,
            Provider<UserRepository> mUserRepositoryProvider,
            Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
            Provider<MigrationManager> timezoneHelperProvider, Provider<AppSettings> analyticsProvider,
            Provider<ComplicationSearchPresenter> presenterProvider) {
        this.deviceRepositoryProvider = deviceRepositoryProvider;
        this.mUserRepositoryProvider = mUserRepositoryProvider;
        this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
        this.timezoneHelperProvider = timezoneHelperProvider;
        this.analyticsProvider = analyticsProvider;
        this.presenterProvider = presenterProvider;
    }

    /**
     * Writes the activity's presenter field directly with no null check. Because it is static, it
     * can be called without an injector instance.
     */
    public static void injectPresenter(ComplicationSearchActivity complicationSearchActivity, ComplicationSearchPresenter complicationSearchPresenter) {
        complicationSearchActivity.presenter = complicationSearchPresenter;
    }

    /**
     * Each provider's get() is called once per injection. The order is user repository, shared
     * preferences, device repository, MigrationManager, AppSettings, and the presenter last.
     */
    public void injectFields(ComplicationSearchActivity complicationSearchActivity) {
        DeviceRepositoryMembersInjector.injectUserRepository(complicationSearchActivity, this.mUserRepositoryProvider.get());
        DeviceRepositoryMembersInjector.injectSharedPreferencesManager(complicationSearchActivity, this.sharedPreferencesManagerProvider.get());
        DeviceRepositoryMembersInjector.injectDeviceRepository(complicationSearchActivity, this.deviceRepositoryProvider.get());
        DeviceRepositoryMembersInjector.injectSettings(complicationSearchActivity, this.timezoneHelperProvider.get());
        DeviceRepositoryMembersInjector.injectSessionManager(complicationSearchActivity, this.analyticsProvider.get());
        injectPresenter(complicationSearchActivity, this.presenterProvider.get());
    }

    @Override
    public void injectMembers(ComplicationSearchActivity complicationSearchActivity) {
        // Adds nothing to injectFields; this is the method the MembersInjector contract requires.
        injectFields(complicationSearchActivity);
    }
}
