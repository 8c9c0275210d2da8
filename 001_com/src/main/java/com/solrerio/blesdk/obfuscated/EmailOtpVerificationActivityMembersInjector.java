/*
 * Injects six dependencies into an EmailOtpVerificationActivity that already exists, taking each
 * from its own Provider at injection time. Nothing is cached here, so whether two activities share
 * an instance depends on the providers. The Object overload is the MembersInjector entry point and
 * delegates to the typed method.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.DeviceRepository;
import com.portfolio.platform.data.source.UserRepository;
import com.portfolio.platform.uirenew.signup.verification.EmailOtpVerificationActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the shared activity fields through DeviceRepositoryMembersInjector, then the presenter.
 * DeviceRepositoryMembersInjector.injectSettings receives the MigrationManager and injectSessionManager the AppSettings.
 */
public final class EmailOtpVerificationActivityMembersInjector implements MembersInjector {

    private Provider<UserRepository> mUserRepositoryProvider;

    private Provider<SharedPreferencesManager> sharedPreferencesManager;

    private Provider<DeviceRepository> deviceRepository;

    /**
     * Supplies the MigrationManager that injectMembers passes to
     * DeviceRepositoryMembersInjector.injectSettings.
     */
    private Provider<MigrationManager> reminderRepository;

    /**
     * Supplies the AppSettings that injectMembers passes to injectSessionManager.
     */
    private Provider<AppSettings> profileDataSource;

    private Provider<SignUpEmailOtpPresenter> signUpPresenter;

    public EmailOtpVerificationActivityMembersInjector(Provider<UserRepository> mUserRepositoryProvider,
            Provider<SharedPreferencesManager> sharedPreferencesManager,
            Provider<DeviceRepository> deviceRepository, Provider<MigrationManager> reminderRepository,
            Provider<AppSettings> profileDataSource, Provider<SignUpEmailOtpPresenter> signUpPresenter) {
        this.mUserRepositoryProvider = mUserRepositoryProvider;
        this.sharedPreferencesManager = sharedPreferencesManager;
        this.deviceRepository = deviceRepository;
        this.reminderRepository = reminderRepository;
        this.profileDataSource = profileDataSource;
        this.signUpPresenter = signUpPresenter;
    }

    /**
     * Writes mPresenter directly on an activity from another package, so that field has to stay
     * public.
     */
    public static void injectSignUpPresenter(EmailOtpVerificationActivity instance,
            SignUpEmailOtpPresenter signUpPresenter) {
        instance.mPresenter = signUpPresenter;
    }

    /**
     * Reads each provider just before its setter runs. A provider that throws leaves the earlier
     * fields set, the later ones untouched and the presenter unassigned.
     */
    public void injectMembers(EmailOtpVerificationActivity instance) {
        DeviceRepositoryMembersInjector.injectUserRepository(instance, mUserRepositoryProvider.get());
        DeviceRepositoryMembersInjector.injectSharedPreferencesManager(instance, sharedPreferencesManager.get());
        DeviceRepositoryMembersInjector.injectDeviceRepository(instance, deviceRepository.get());
        DeviceRepositoryMembersInjector.injectSettings(instance, reminderRepository.get());
        DeviceRepositoryMembersInjector.injectSessionManager(instance, profileDataSource.get());
        injectSignUpPresenter(instance, signUpPresenter.get());
    }

    @Override
    public void injectMembers(Object instance) {
        // The cast is unchecked, so any instance that is not an EmailOtpVerificationActivity
        // throws ClassCastException.
        injectMembers((EmailOtpVerificationActivity) instance);
    }
}
