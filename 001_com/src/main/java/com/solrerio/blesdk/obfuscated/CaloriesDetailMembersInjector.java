/*
 * Fills the dependency fields of a CaloriesDetailActivity from six providers. injectMembers
 * delegates to injectActivity, which hands five provider values to static helpers in
 * DeviceRepositoryMembersInjector and then sets the presenter through setPresenter. Apart from the
 * provider references the injector has no state, so one instance can inject many activities.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.DeviceRepository;
import com.portfolio.platform.data.source.UserRepository;
import com.portfolio.platform.uirenew.home.details.calories.CaloriesDetailActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CaloriesDetailMembersInjector implements MembersInjector<CaloriesDetailActivity> {

    private Provider<AppSettings> appPreferencesProvider;
    private Provider<DeviceRepository> deviceRepositoryProvider;
    /**
     * The name does not match the type: this provider supplies a MigrationManager, which
     * injectActivity passes to injectSettings.
     */
    private Provider<MigrationManager> analyticsProvider;
    private Provider<CaloriesDetailPresenter> presenterProvider;
    private Provider<UserRepository> userRepositoryProvider;
    private Provider<SharedPreferencesManager> settingsRepositoryProvider;

    public CaloriesDetailMembersInjector(Provider<AppSettings> appPreferencesProvider,
            Provider<DeviceRepository> deviceRepositoryProvider, Provider<MigrationManager> analyticsProvider,
            Provider<CaloriesDetailPresenter> presenterProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<SharedPreferencesManager> settingsRepositoryProvider) {
        this.appPreferencesProvider = appPreferencesProvider;
        this.deviceRepositoryProvider = deviceRepositoryProvider;
        this.analyticsProvider = analyticsProvider;
        this.presenterProvider = presenterProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
    }

    @Override
    public void injectMembers(CaloriesDetailActivity instance) {
        injectActivity(instance);
    }

    /**
     * Assigns the activity's caloriesPresenter field directly, so that field must stay reachable
     * from this package. Being static, it needs no injector instance.
     */
    public static void setPresenter(CaloriesDetailActivity instance, CaloriesDetailPresenter presenter) {
        instance.caloriesPresenter = presenter;
    }

    /**
     * Every provider's get() is called once per injected activity, so providers that create
     * objects give each activity its own.
     */
    public void injectActivity(CaloriesDetailActivity instance) {
        DeviceRepositoryMembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
        DeviceRepositoryMembersInjector
                .injectSharedPreferencesManager(instance, settingsRepositoryProvider.get());
        DeviceRepositoryMembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
        DeviceRepositoryMembersInjector.injectSettings(instance, analyticsProvider.get());
        DeviceRepositoryMembersInjector.injectSessionManager(instance, appPreferencesProvider.get());
        setPresenter(instance, presenterProvider.get());
    }
}
