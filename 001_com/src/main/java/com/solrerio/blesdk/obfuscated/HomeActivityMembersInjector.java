/*
 * Fills a HomeActivity's injected members from six providers. injectActivity calls get once on
 * each provider, passes five of the values to shared DeviceRepositoryMembersInjector setters and
 * then writes the presenter field. injectMembers casts the untyped instance and delegates. The
 * sequence is the same one ConnectedAppsActivityMembersInjector uses for its activity.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.DeviceRepository;
import com.portfolio.platform.data.source.UserRepository;
import com.portfolio.platform.uirenew.home.HomeActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeActivityMembersInjector implements MembersInjector {

    private Provider<DeviceRepository> deviceRepositoryProvider;

    private Provider<MigrationManager> sessionProvider;

    private Provider<HomePresenter> presenterProvider;

    private Provider<SharedPreferencesManager> preferencesProvider;

    private Provider<AppSettings> fitnessProvider;

    private Provider<UserRepository> mUserRepositoryProvider;

    /**
     * Only stores the providers, so every injection fetches new values.
     */
    public HomeActivityMembersInjector(Provider<DeviceRepository> deviceRepositoryProvider,
            Provider<MigrationManager> sessionProvider, Provider<HomePresenter> presenterProvider,
            Provider<SharedPreferencesManager> preferencesProvider, Provider<AppSettings> fitnessProvider,
            Provider<UserRepository> mUserRepositoryProvider) {
        this.deviceRepositoryProvider = deviceRepositoryProvider;
        this.sessionProvider = sessionProvider;
        this.presenterProvider = presenterProvider;
        this.preferencesProvider = preferencesProvider;
        this.fitnessProvider = fitnessProvider;
        this.mUserRepositoryProvider = mUserRepositoryProvider;
    }

    /**
     * A direct write to the activity's presenter field. It is static, so it needs no injector
     * instance.
     */
    public static void setPresenter(HomeActivity homeActivity, HomePresenter homePresenter) {
        homeActivity.presenter = homePresenter;
    }

    /**
     * Pair values by type: the MigrationManager from sessionProvider goes to injectSettings, and
     * the AppSettings from fitnessProvider goes to injectSessionManager. The presenter is assigned
     * after the shared members.
     */
    public void injectActivity(HomeActivity homeActivity) {
        DeviceRepositoryMembersInjector.injectUserRepository(homeActivity, this.mUserRepositoryProvider.get());
        DeviceRepositoryMembersInjector.injectSharedPreferencesManager(homeActivity, this.preferencesProvider.get());
        DeviceRepositoryMembersInjector.injectDeviceRepository(homeActivity, this.deviceRepositoryProvider.get());
        DeviceRepositoryMembersInjector.injectSettings(homeActivity, this.sessionProvider.get());
        DeviceRepositoryMembersInjector.injectSessionManager(homeActivity, this.fitnessProvider.get());
        setPresenter(homeActivity, this.presenterProvider.get());
    }

    @Override
    public void injectMembers(Object instance) {
        // Throws ClassCastException for anything that is not a HomeActivity.
        injectActivity((HomeActivity) instance);
    }
}
