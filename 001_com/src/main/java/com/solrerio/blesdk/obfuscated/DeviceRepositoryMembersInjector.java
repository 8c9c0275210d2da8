/*
 * Writes five dependencies into an existing BaseActivity: user repository, shared preferences,
 * device repository, MigrationManager and AppSettings. The constructor keeps five providers, and
 * injectMembers hands the instance to injectFields. injectFields pulls one value from each
 * provider and passes it to a static setter that assigns a single field. Because the setters are
 * static and need no provider, injectors for subclasses call them directly to fill these inherited
 * fields.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

/**
 * Writes dependencies into BaseActivity fields after the instance exists; each injection calls get()
 * once per field.
 */
public final class DeviceRepositoryMembersInjector implements MembersInjector<BaseActivity> {
    private javax.inject.Provider<com.portfolio.platform.data.source.DeviceRepository> deviceRepositoryProvider;

    private javax.inject.Provider<com.solrerio.blesdk.obfuscated.SharedPreferencesManager> sharedPreferencesManagerProvider;

    private javax.inject.Provider<com.solrerio.blesdk.obfuscated.MigrationManager> settingsProvider;

    private javax.inject.Provider<com.solrerio.blesdk.obfuscated.AppSettings> sessionManagerProvider;

    private javax.inject.Provider<com.portfolio.platform.data.source.UserRepository> mUserRepositoryProvider;

    /**
     * The providers stay unresolved here; each is called only when injectFields runs.
     */
    public DeviceRepositoryMembersInjector(javax.inject.Provider<com.portfolio.platform.data.source.DeviceRepository> deviceRepositoryProvider,
            javax.inject.Provider<com.solrerio.blesdk.obfuscated.SharedPreferencesManager> sharedPreferencesManagerProvider,
            javax.inject.Provider<com.solrerio.blesdk.obfuscated.MigrationManager> settingsProvider,
            javax.inject.Provider<com.solrerio.blesdk.obfuscated.AppSettings> sessionManagerProvider,
            javax.inject.Provider<com.portfolio.platform.data.source.UserRepository> mUserRepositoryProvider) {
        this.deviceRepositoryProvider = deviceRepositoryProvider;
        this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
        this.settingsProvider = settingsProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.mUserRepositoryProvider = mUserRepositoryProvider;
    }

    /**
     * Static so other injectors, such as the DebugActivity one, can fill these inherited fields on
     * BaseActivity subclasses.
     */
    public static void injectSettings(BaseActivity instance, com.solrerio.blesdk.obfuscated.MigrationManager settings) {
        // The MigrationManager value goes into the field named settings, stored exactly as passed.
        instance.settings = settings;
    }

    public static void injectSharedPreferencesManager(BaseActivity instance, com.solrerio.blesdk.obfuscated.SharedPreferencesManager sharedPreferencesManager) {
        instance.sharedPreferencesManager = sharedPreferencesManager;
    }

    public static void injectSessionManager(BaseActivity instance, com.solrerio.blesdk.obfuscated.AppSettings sessionManager) {
        // The AppSettings value goes into the field named sessionManager.
        instance.sessionManager = sessionManager;
    }

    public static void injectDeviceRepository(BaseActivity instance, com.portfolio.platform.data.source.DeviceRepository deviceRepository) {
        instance.deviceRepository = deviceRepository;
    }

    public static void injectUserRepository(BaseActivity instance, com.portfolio.platform.data.source.UserRepository userRepository) {
        // Writes mUserRepository. The DebugActivity injector also fills this field first, through
        // this setter.
        instance.mUserRepository = userRepository;
    }

    @Override
    public void injectMembers(BaseActivity instance) {
        // Entry point for the injection framework; all the work happens in injectFields.
        injectFields(instance);
    }

    public void injectFields(BaseActivity instance) {
		// If one get() throws, the fields set after it in this sequence stay unassigned.
		injectUserRepository(instance, mUserRepositoryProvider.get());
		injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
		injectDeviceRepository(instance, deviceRepositoryProvider.get());
		injectSettings(instance, settingsProvider.get());
		injectSessionManager(instance, sessionManagerProvider.get());
    }
}
