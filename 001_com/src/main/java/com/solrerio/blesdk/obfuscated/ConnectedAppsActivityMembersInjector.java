/*
 * Fills a ConnectedAppsActivity's injected members from six providers. injectActivity calls get
 * once on each provider, passes five of the values to DeviceRepositoryMembersInjector setters and
 * then assigns the presenter field directly. injectMembers is the untyped MembersInjector entry
 * point; it casts the instance and delegates. HomeActivityMembersInjector runs the same sequence
 * for HomeActivity.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.DeviceRepository;
import com.portfolio.platform.data.source.UserRepository;
import com.portfolio.platform.uirenew.connectedapps.ConnectedAppsActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConnectedAppsActivityMembersInjector implements MembersInjector {

    private Provider<DeviceRepository> deviceRepositoryProvider;

    private Provider<MigrationManager> sessionProvider;

    private Provider<ConnectedAppsPresenter> presenterProvider;

    private Provider<SharedPreferencesManager> preferencesProvider;

    private Provider<AppSettings> fitnessProvider;

    private Provider<UserRepository> mUserRepositoryProvider;

    /**
     * Only stores the providers, so every injectActivity call asks each provider for a value
     * again.
     */
    public ConnectedAppsActivityMembersInjector(Provider<DeviceRepository> deviceRepositoryProvider,
            Provider<MigrationManager> sessionProvider, Provider<ConnectedAppsPresenter> presenterProvider,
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
     * A plain write to the activity's presenter field. Because it is static, it can be used
     * without an injector instance.
     */
    public static void setPresenter(ConnectedAppsActivity connectedAppsActivity, ConnectedAppsPresenter connectedAppsPresenter) {
        connectedAppsActivity.presenter = connectedAppsPresenter;
    }

    /**
     * Pair values by type, not by name: sessionProvider supplies a MigrationManager that goes to
     * injectSettings, and fitnessProvider supplies an AppSettings that goes to
     * injectSessionManager. The presenter is set last, after the shared members.
     */
    public void injectActivity(ConnectedAppsActivity connectedAppsActivity) {
        DeviceRepositoryMembersInjector.injectUserRepository(connectedAppsActivity, this.mUserRepositoryProvider.get());
        DeviceRepositoryMembersInjector.injectSharedPreferencesManager(connectedAppsActivity, this.preferencesProvider.get());
        DeviceRepositoryMembersInjector.injectDeviceRepository(connectedAppsActivity, this.deviceRepositoryProvider.get());
        DeviceRepositoryMembersInjector.injectSettings(connectedAppsActivity, this.sessionProvider.get());
        DeviceRepositoryMembersInjector.injectSessionManager(connectedAppsActivity, this.fitnessProvider.get());
        setPresenter(connectedAppsActivity, this.presenterProvider.get());
    }

    @Override
    public void injectMembers(Object instance) {
        // The cast throws ClassCastException for anything that is not a ConnectedAppsActivity.
        injectActivity((ConnectedAppsActivity) instance);
    }
}
