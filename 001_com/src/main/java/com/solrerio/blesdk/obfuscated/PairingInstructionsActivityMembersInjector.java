/*
 * Fills the injectable fields of a PairingInstructionsActivity from six providers captured at
 * construction. inject takes one value from each provider and passes five of them to the shared
 * DeviceRepositoryMembersInjector helpers in a fixed order. It then stores the instructions
 * presenter in the activity's presenter field. injectMembers is the untyped entry point that casts
 * and forwards to inject.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.DeviceRepository;
import com.portfolio.platform.data.source.UserRepository;
import com.portfolio.platform.uirenew.pairing.instructions.PairingInstructionsActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PairingInstructionsActivityMembersInjector implements MembersInjector {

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

    private Provider<PairingInstructionsPresenter> presenterProvider;

    private Provider<UserRepository> mUserRepositoryProvider;

    public PairingInstructionsActivityMembersInjector(Provider<DeviceRepository> deviceRepositoryProvider,
            Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
            Provider<MigrationManager> settingsProvider, Provider<AppSettings> sessionManagerProvider,
            Provider<PairingInstructionsPresenter> presenterProvider,
            Provider<UserRepository> mUserRepositoryProvider) {
        this.deviceRepositoryProvider = deviceRepositoryProvider;
        this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
        this.settingsProvider = settingsProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.presenterProvider = presenterProvider;
        this.mUserRepositoryProvider = mUserRepositoryProvider;
    }

    /**
     * Assigns the public presenter field directly without touching any provider, so it also serves
     * callers that already hold a presenter.
     */
    public static void injectPresenter(PairingInstructionsActivity pairingInstructionsActivity, PairingInstructionsPresenter pairingInstructionsPresenter) {
        pairingInstructionsActivity.presenter = pairingInstructionsPresenter;
    }

    /**
     * Provider.get() is called once per field on every inject call. The presenter is fetched and
     * set last, after the five base fields are in place.
     */
    public void inject(PairingInstructionsActivity pairingInstructionsActivity) {
        DeviceRepositoryMembersInjector.injectUserRepository(pairingInstructionsActivity, this.mUserRepositoryProvider.get());
        DeviceRepositoryMembersInjector.injectSharedPreferencesManager(pairingInstructionsActivity, this.sharedPreferencesManagerProvider.get());
        DeviceRepositoryMembersInjector.injectDeviceRepository(pairingInstructionsActivity, this.deviceRepositoryProvider.get());
        DeviceRepositoryMembersInjector.injectSettings(pairingInstructionsActivity, this.settingsProvider.get());
        DeviceRepositoryMembersInjector.injectSessionManager(pairingInstructionsActivity, this.sessionManagerProvider.get());
        injectPresenter(pairingInstructionsActivity, this.presenterProvider.get());
    }

    @Override
    public void injectMembers(Object obj) {
        // Throws ClassCastException for anything that is not a PairingInstructionsActivity.
        inject((PairingInstructionsActivity) obj);
    }
}
