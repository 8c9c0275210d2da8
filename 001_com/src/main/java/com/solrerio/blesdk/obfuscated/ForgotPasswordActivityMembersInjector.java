/*
 * Injects a ForgotPasswordActivity. injectMembers forwards to injectActivity, which reads each of
 * its six providers once per call and hands the first five results to the
 * DeviceRepositoryMembersInjector helpers. The instances the activity receives come from however
 * those providers are bound, and the presenter is stored last.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.DeviceRepository;
import com.portfolio.platform.data.source.UserRepository;
import com.portfolio.platform.uirenew.onboarding.forgotPassword.ForgotPasswordActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Same shape as the Explore activity injector: five shared members via DeviceRepositoryMembersInjector, then the
 * screen's presenter.
 */
public final class ForgotPasswordActivityMembersInjector implements MembersInjector<ForgotPasswordActivity> {

    private Provider<UserRepository> mUserRepositoryProvider;

    private Provider<SharedPreferencesManager> mSharedPreferencesManagerProvider;

    private Provider<DeviceRepository> mDeviceRepositoryProvider;

    /**
     * Supplies the MigrationManager that injectActivity passes to injectSettings.
     */
    private Provider<MigrationManager> mAppSettingsProvider;

    /**
     * Supplies the AppSettings that injectActivity passes to injectSessionManager.
     */
    private Provider<AppSettings> mSessionManagerProvider;

    private Provider<ForgotPasswordPresenter> mPresenterProvider;

    public ForgotPasswordActivityMembersInjector(Provider<UserRepository> mUserRepositoryProvider,
            Provider<SharedPreferencesManager> mSharedPreferencesManagerProvider,
            Provider<DeviceRepository> mDeviceRepositoryProvider,
            Provider<MigrationManager> mAppSettingsProvider, Provider<AppSettings> mSessionManagerProvider,
            Provider<ForgotPasswordPresenter> mPresenterProvider) {
        this.mUserRepositoryProvider = mUserRepositoryProvider;
        this.mSharedPreferencesManagerProvider = mSharedPreferencesManagerProvider;
        this.mDeviceRepositoryProvider = mDeviceRepositoryProvider;
        this.mAppSettingsProvider = mAppSettingsProvider;
        this.mSessionManagerProvider = mSessionManagerProvider;
        this.mPresenterProvider = mPresenterProvider;
    }

    /**
     * Writes the activity's presenter field directly with no null check, so that field must be
     * reachable from this package.
     */
    public static void setPresenter(ForgotPasswordActivity forgotPasswordActivity, ForgotPasswordPresenter forgotPasswordPresenter) {
        forgotPasswordActivity.presenter = forgotPasswordPresenter;
    }

    /**
     * Every provider is read on every call, so injecting the same activity twice replaces all six
     * members with whatever the providers return at that time.
     */
    public void injectActivity(ForgotPasswordActivity forgotPasswordActivity) {
        DeviceRepositoryMembersInjector.injectUserRepository(forgotPasswordActivity, this.mUserRepositoryProvider.get());
        DeviceRepositoryMembersInjector.injectSharedPreferencesManager(forgotPasswordActivity, this.mSharedPreferencesManagerProvider.get());
        DeviceRepositoryMembersInjector.injectDeviceRepository(forgotPasswordActivity, this.mDeviceRepositoryProvider.get());
        DeviceRepositoryMembersInjector.injectSettings(forgotPasswordActivity, this.mAppSettingsProvider.get());
        DeviceRepositoryMembersInjector.injectSessionManager(forgotPasswordActivity, this.mSessionManagerProvider.get());
        // Each call gets a new presenter from ForgotPasswordPresenterFactory. It is already
        // initialized before the activity stores it.
        setPresenter(forgotPasswordActivity, this.mPresenterProvider.get());
    }

    @Override
    public void injectMembers(ForgotPasswordActivity forgotPasswordActivity) {
        injectActivity(forgotPasswordActivity);
    }
}
