/*
 * Each injection calls get() once on all six providers. The shared values go through
 * DeviceRepositoryMembersInjector, and the TroubleshootingPresenter goes into the activity's
 * presenter field afterwards. Beyond the providers, no state is kept between calls.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.DeviceRepository;
import com.portfolio.platform.data.source.UserRepository;
import com.portfolio.platform.uirenew.troubleshooting.TroubleshootingActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills a TroubleshootingActivity with the same five shared values as the other activity
 * injectors, plus a TroubleshootingPresenter.
 */
public final class TroubleshootingActivityMembersInjector implements MembersInjector<TroubleshootingActivity> {
    private Provider<UserRepository> mUserRepositoryProvider;
    private Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;
    private Provider<DeviceRepository> deviceRepositoryProvider;
    /**
     * Provides the MigrationManager passed to injectSettings.
     */
    private Provider<MigrationManager> appSettingsManagerProvider;
    /**
     * Provides the presenter written by setPresenter.
     */
    private Provider<TroubleshootingPresenter> presenterProvider;
    /**
     * Provides the AppSettings passed to injectSessionManager.
     */
    private Provider<AppSettings> appAnalyticsProvider;

    /**
     * The presenter provider comes fifth and the AppSettings provider sixth. Their distinct types
     * keep a mix-up from compiling.
     */
    public TroubleshootingActivityMembersInjector(Provider<UserRepository> mUserRepositoryProvider, Provider<SharedPreferencesManager> sharedPreferencesManagerProvider, Provider<DeviceRepository> deviceRepositoryProvider, Provider<MigrationManager> appSettingsManagerProvider, Provider<TroubleshootingPresenter> presenterProvider, Provider<AppSettings> appAnalyticsProvider) {
        this.mUserRepositoryProvider = mUserRepositoryProvider;
        this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
        this.deviceRepositoryProvider = deviceRepositoryProvider;
        this.appSettingsManagerProvider = appSettingsManagerProvider;
        this.presenterProvider = presenterProvider;
        this.appAnalyticsProvider = appAnalyticsProvider;
    }


    @Override
    public void injectMembers(TroubleshootingActivity instance) {
        injectTroubleshootingActivity(instance);
    }

    /**
     * DeviceRepositoryMembersInjector fields are set first and the presenter last. Each call fetches fresh values
     * from every provider, so two injections may get different instances.
     */
    public void injectTroubleshootingActivity(TroubleshootingActivity instance) {
        DeviceRepositoryMembersInjector.injectUserRepository(instance, this.mUserRepositoryProvider.get());
        DeviceRepositoryMembersInjector.injectSharedPreferencesManager(instance, this.sharedPreferencesManagerProvider.get());
        DeviceRepositoryMembersInjector.injectDeviceRepository(instance, this.deviceRepositoryProvider.get());
        DeviceRepositoryMembersInjector.injectSettings(instance, this.appSettingsManagerProvider.get());
        DeviceRepositoryMembersInjector.injectSessionManager(instance, this.appAnalyticsProvider.get());
        TroubleshootingActivityMembersInjector.setPresenter(instance, this.presenterProvider.get());
    }

    public static void setPresenter(TroubleshootingActivity instance, TroubleshootingPresenter troubleshootingPresenter) {
        // The target field is named presenter, not mPresenter. TroubleshootingActivity is in
        // another package, so the field has to be public.
        instance.presenter = troubleshootingPresenter;
    }
}
