/*
 * Builds a DebugActivity's dependencies from eleven providers that the constructor stores and
 * leaves untouched until injection. On injectMembers, control goes to injectDebugActivity. That
 * method first calls the static setters of DeviceRepositoryMembersInjector for the five fields
 * DebugActivity inherits from BaseActivity, then calls this class's own static setters. Each
 * setter writes one field. Each provider is asked for a value at the moment its field is filled.
 * The shared-preferences provider is asked twice, once for the inherited field and once for the
 * activity's own field.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.ui.debug.DebugActivity;

import dagger.MembersInjector;

/**
 * Fills DebugActivity fields: first the ones inherited from BaseActivity, through the shared static
 * setters, then its own.
 */
public final class DebugActivityMembersInjector implements MembersInjector<DebugActivity> {
    private javax.inject.Provider<com.portfolio.platform.data.source.DeviceRepository> deviceRepositoryProvider;

    private javax.inject.Provider<com.solrerio.blesdk.obfuscated.SharedPreferencesManager> sharedPreferencesManagerProvider;

    private javax.inject.Provider<com.solrerio.blesdk.obfuscated.MigrationManager> settingsProvider;

    private javax.inject.Provider<com.solrerio.blesdk.obfuscated.AppSettings> sessionManagerProvider;

    private javax.inject.Provider<com.portfolio.platform.data.source.UserRepository> mUserRepositoryProvider;

    private javax.inject.Provider<com.solrerio.blesdk.obfuscated.OtaToSpecificFirmwareUseCase> buddyChallengeRepositoryProvider;

    private javax.inject.Provider<com.evlaria.frameworks.buttonservice.source.FirmwareFileRepository> firmwareFileRepositoryProvider;

    private javax.inject.Provider<com.portfolio.platform.data.source.remote.GuestApiService> guestApiServiceProvider;

    private javax.inject.Provider<com.portfolio.platform.data.source.DianaPresetRepository> dianaPresetRepositoryProvider;

    private javax.inject.Provider<com.solrerio.blesdk.obfuscated.ShakeFeedbackService> shakeFeedbackServiceProvider;

    private javax.inject.Provider<com.solrerio.blesdk.obfuscated.DeviceUseCaseRouter> deviceSettingFactoryProvider;

    /**
     * Only stores the providers; no get() runs here, so building the injector resolves nothing
     * until injectMembers or injectDebugActivity is called.
     */
    public DebugActivityMembersInjector(javax.inject.Provider<com.portfolio.platform.data.source.DeviceRepository> deviceRepositoryProvider,
            javax.inject.Provider<com.solrerio.blesdk.obfuscated.SharedPreferencesManager> sharedPreferencesManagerProvider,
            javax.inject.Provider<com.solrerio.blesdk.obfuscated.MigrationManager> settingsProvider,
            javax.inject.Provider<com.solrerio.blesdk.obfuscated.AppSettings> sessionManagerProvider,
            javax.inject.Provider<com.portfolio.platform.data.source.UserRepository> mUserRepositoryProvider,
            javax.inject.Provider<com.solrerio.blesdk.obfuscated.OtaToSpecificFirmwareUseCase> buddyChallengeRepositoryProvider,
            javax.inject.Provider<com.evlaria.frameworks.buttonservice.source.FirmwareFileRepository> firmwareFileRepositoryProvider,
            javax.inject.Provider<com.portfolio.platform.data.source.remote.GuestApiService> guestApiServiceProvider,
            javax.inject.Provider<com.portfolio.platform.data.source.DianaPresetRepository> dianaPresetRepositoryProvider,
            javax.inject.Provider<com.solrerio.blesdk.obfuscated.ShakeFeedbackService> shakeFeedbackServiceProvider,
            javax.inject.Provider<com.solrerio.blesdk.obfuscated.DeviceUseCaseRouter> deviceSettingFactoryProvider) {
        this.deviceRepositoryProvider = deviceRepositoryProvider;
        this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
        this.settingsProvider = settingsProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.mUserRepositoryProvider = mUserRepositoryProvider;
        // This provider yields an OtaToSpecificFirmwareUseCase, and injectBuddyChallengeRepository
        // writes that value to the activity's otaToSpecificFirmwareUseCase field.
        this.buddyChallengeRepositoryProvider = buddyChallengeRepositoryProvider;
        this.firmwareFileRepositoryProvider = firmwareFileRepositoryProvider;
        this.guestApiServiceProvider = guestApiServiceProvider;
        this.dianaPresetRepositoryProvider = dianaPresetRepositoryProvider;
        this.shakeFeedbackServiceProvider = shakeFeedbackServiceProvider;
        // This provider yields a DeviceUseCaseRouter, which injectDeviceSettingFactory writes to
        // the deviceSettingFactory field.
        this.deviceSettingFactoryProvider = deviceSettingFactoryProvider;
    }

    /**
     * The static setters bypass the providers and store whatever value they are given, null
     * included, so a caller can assign one field without running a full injection.
     */
    public static void injectDeviceSettingFactory(DebugActivity instance, com.solrerio.blesdk.obfuscated.DeviceUseCaseRouter deviceSettingFactory) {
        instance.deviceSettingFactory = deviceSettingFactory;
    }

    /**
     * Writes mSharedPreferencesManager, the activity's own field. It is separate from the
     * sharedPreferencesManager field that the BaseActivity setter fills.
     */
    public static void injectSharedPreferencesManager(DebugActivity instance, com.solrerio.blesdk.obfuscated.SharedPreferencesManager sharedPreferencesManager) {
        instance.mSharedPreferencesManager = sharedPreferencesManager;
    }

    public static void injectShakeFeedbackService(DebugActivity instance, com.solrerio.blesdk.obfuscated.ShakeFeedbackService shakeFeedbackService) {
        instance.shakeFeedbackService = shakeFeedbackService;
    }

    public static void injectBuddyChallengeRepository(DebugActivity instance, com.solrerio.blesdk.obfuscated.OtaToSpecificFirmwareUseCase buddyChallengeRepository) {
        instance.otaToSpecificFirmwareUseCase = buddyChallengeRepository;
    }

    public static void injectFirmwareFileRepository(DebugActivity instance, com.evlaria.frameworks.buttonservice.source.FirmwareFileRepository firmwareFileRepository) {
        instance.firmwareFileRepository = firmwareFileRepository;
    }

    public static void injectGuestApiService(DebugActivity instance, com.portfolio.platform.data.source.remote.GuestApiService guestApiService) {
        instance.guestApiService = guestApiService;
    }

    public static void injectDianaPresetRepository(DebugActivity instance, com.portfolio.platform.data.source.DianaPresetRepository dianaPresetRepository) {
        instance.dianaPresetRepository = dianaPresetRepository;
    }

    @Override
    public void injectMembers(DebugActivity instance) {
        // This also covers the inherited BaseActivity fields, so the activity needs no separate
        // BaseActivity injection.
        injectDebugActivity(instance);
    }

    public void injectDebugActivity(DebugActivity instance) {
		// Inherited fields come first, in the same order the base injector's injectFields uses:
		// user repository, shared preferences, device repository, settings, session manager.
		// DebugActivity is passed where BaseActivity is expected, so it must be a subclass.
		DeviceRepositoryMembersInjector.injectUserRepository(instance, mUserRepositoryProvider.get());
		DeviceRepositoryMembersInjector.injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
		DeviceRepositoryMembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
		DeviceRepositoryMembersInjector.injectSettings(instance, settingsProvider.get());
		DeviceRepositoryMembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
		// This is the second get() on the shared-preferences provider. The inherited field and the
		// own field hold the same object only if that binding returns the same instance on each
		// call.
		injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
		// The activity's own fields follow. If any get() throws, the setters after it never run,
		// and their fields keep whatever they held before.
		injectBuddyChallengeRepository(instance, buddyChallengeRepositoryProvider.get());
		injectFirmwareFileRepository(instance, firmwareFileRepositoryProvider.get());
		injectGuestApiService(instance, guestApiServiceProvider.get());
		injectDianaPresetRepository(instance, dianaPresetRepositoryProvider.get());
		injectShakeFeedbackService(instance, shakeFeedbackServiceProvider.get());
		// Last step; once it returns, every field this injector knows about has been written
		// exactly once.
		injectDeviceSettingFactory(instance, deviceSettingFactoryProvider.get());
    }
}
