/*
 * Fills the dependency fields of an ActiveTimeDetailActivity from six providers given at
 * construction. injectMembers delegates to injectActivity. injectActivity pulls one value from
 * each provider and hands five of them to static helpers in DeviceRepositoryMembersInjector. It
 * then stores the presenter directly on the activity through setPresenter. Besides the provider
 * references the injector keeps no state, so one instance can inject any number of activities.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.DeviceRepository;
import com.portfolio.platform.data.source.UserRepository;
import com.portfolio.platform.uirenew.home.details.activetime.ActiveTimeDetailActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActiveTimeDetailActivityMembersInjector implements MembersInjector<ActiveTimeDetailActivity> {

    private Provider<AppSettings> appPreferencesProvider;
    private Provider<DeviceRepository> deviceRepositoryProvider;
    /**
     * The name does not match the type: this provider supplies a MigrationManager, and
     * injectActivity passes that value to injectSettings.
     */
    private Provider<MigrationManager> analyticsProvider;
    private Provider<ActiveTimeDetailPresenter> presenterProvider;
    private Provider<UserRepository> userRepositoryProvider;
    private Provider<SharedPreferencesManager> settingsRepositoryProvider;

    public ActiveTimeDetailActivityMembersInjector(Provider<AppSettings> appPreferencesProvider,
            Provider<DeviceRepository> deviceRepositoryProvider, Provider<MigrationManager> analyticsProvider,
            Provider<ActiveTimeDetailPresenter> presenterProvider, Provider<UserRepository> userRepositoryProvider,
            Provider<SharedPreferencesManager> settingsRepositoryProvider) {
        this.appPreferencesProvider = appPreferencesProvider;
        this.deviceRepositoryProvider = deviceRepositoryProvider;
        this.analyticsProvider = analyticsProvider;
        this.presenterProvider = presenterProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
    }

    @Override
    public void injectMembers(ActiveTimeDetailActivity instance) {
        injectActivity(instance);
    }

    /**
     * Writes straight into the activity's mActiveTimeDetailPresenter field, so that field must
     * stay reachable from this package. Being static, it works without an injector instance.
     */
    public static void setPresenter(ActiveTimeDetailActivity instance, ActiveTimeDetailPresenter presenter) {
        instance.mActiveTimeDetailPresenter = presenter;
    }

    /**
     * Each call invokes get() on all six providers once, so a provider that creates new objects
     * gives every injected activity its own instances.
     */
    public void injectActivity(ActiveTimeDetailActivity instance) {
        DeviceRepositoryMembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
        DeviceRepositoryMembersInjector
                .injectSharedPreferencesManager(instance, settingsRepositoryProvider.get());
        DeviceRepositoryMembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
        DeviceRepositoryMembersInjector.injectSettings(instance, analyticsProvider.get());
        DeviceRepositoryMembersInjector.injectSessionManager(instance, appPreferencesProvider.get());
        setPresenter(instance, presenterProvider.get());
    }
}
