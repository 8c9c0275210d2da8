/*
 * Fills the injectable fields of a PairingActivity from six providers captured at construction.
 * inject takes one instance from each provider, hands five of them to the shared
 * DeviceRepositoryMembersInjector helpers and then sets the presenter field directly.
 * injectMembers is the untyped MembersInjector entry point, which casts and delegates to inject.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.DeviceRepository;
import com.portfolio.platform.data.source.UserRepository;
import com.portfolio.platform.uirenew.pairing.scanning.PairingActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PairingActivityMembersInjector implements MembersInjector {

    private Provider<DeviceRepository> deviceRepositoryProvider;

    private Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

    /**
     * Supplies the MigrationManager that inject passes to injectSettings.
     */
    private Provider<MigrationManager> settingsProvider;

    /**
     * Supplies the AppSettings that inject passes to injectSessionManager.
     */
    private Provider<AppSettings> sessionManagerProvider;

    private Provider<PairingPresenter> presenterProvider;

    private Provider<UserRepository> mUserRepositoryProvider;

    public PairingActivityMembersInjector(Provider<DeviceRepository> deviceRepositoryProvider,
            Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
            Provider<MigrationManager> settingsProvider, Provider<AppSettings> sessionManagerProvider,
            Provider<PairingPresenter> presenterProvider, Provider<UserRepository> mUserRepositoryProvider) {
        this.deviceRepositoryProvider = deviceRepositoryProvider;
        this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
        this.settingsProvider = settingsProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.presenterProvider = presenterProvider;
        this.mUserRepositoryProvider = mUserRepositoryProvider;
    }

    /**
     * Writes mPresenter directly and needs no injector instance, so a caller that already holds a
     * presenter can use it on its own.
     */
    public static void injectPresenter(PairingActivity pairingActivity, PairingPresenter pairingPresenter) {
        pairingActivity.mPresenter = pairingPresenter;
    }

    /**
     * Each get() runs on every inject call, so a provider that builds new objects gives each
     * activity its own instances. The presenter is assigned last, after the five base-class
     * fields.
     */
    public void inject(PairingActivity pairingActivity) {
        DeviceRepositoryMembersInjector.injectUserRepository(pairingActivity, this.mUserRepositoryProvider.get());
        DeviceRepositoryMembersInjector.injectSharedPreferencesManager(pairingActivity, this.sharedPreferencesManagerProvider.get());
        DeviceRepositoryMembersInjector.injectDeviceRepository(pairingActivity, this.deviceRepositoryProvider.get());
        DeviceRepositoryMembersInjector.injectSettings(pairingActivity, this.settingsProvider.get());
        DeviceRepositoryMembersInjector.injectSessionManager(pairingActivity, this.sessionManagerProvider.get());
        injectPresenter(pairingActivity, this.presenterProvider.get());
    }

    @Override
    public void injectMembers(Object obj) {
        // Throws ClassCastException for any object that is not a PairingActivity.
        inject((PairingActivity) obj);
    }
}
