/*
 * Fills a PermissionActivity's dependencies from six providers given to the constructor.
 * injectMembers casts its argument and passes it to injectFields, which takes one value from each
 * provider in turn. Five of those values go to fields set through
 * DeviceRepositoryMembersInjector's static helpers, and the sixth becomes the activity's presenter
 * through setPresenter. The constructor only stores the providers, so no value is fetched until
 * injection.
 */
package com.solrerio.blesdk.obfuscated;

public final class PermissionActivityMembersInjector implements dagger.MembersInjector {

    private javax.inject.Provider<com.portfolio.platform.data.source.UserRepository> mUserRepositoryProvider;

    private javax.inject.Provider<com.solrerio.blesdk.obfuscated.SharedPreferencesManager> sharedPreferencesManagerProvider;

    private javax.inject.Provider<com.portfolio.platform.data.source.DeviceRepository> deviceRepositoryProvider;

    /**
     * legacyDeviceModelProvider supplies the MigrationManager passed to injectSettings, and
     * skuDaoProvider supplies the AppSettings passed to injectSessionManager.
     */
    private javax.inject.Provider<com.solrerio.blesdk.obfuscated.MigrationManager> legacyDeviceModelProvider;

    private javax.inject.Provider<com.solrerio.blesdk.obfuscated.AppSettings> skuDaoProvider;

    private javax.inject.Provider<com.solrerio.blesdk.obfuscated.PermissionPresenter> presenterProvider;

    public PermissionActivityMembersInjector(
            javax.inject.Provider<com.portfolio.platform.data.source.UserRepository> mUserRepositoryProvider,
            javax.inject.Provider<com.solrerio.blesdk.obfuscated.SharedPreferencesManager> sharedPreferencesManagerProvider,
            javax.inject.Provider<com.portfolio.platform.data.source.DeviceRepository> deviceRepositoryProvider,
            javax.inject.Provider<com.solrerio.blesdk.obfuscated.MigrationManager> legacyDeviceModelProvider,
            javax.inject.Provider<com.solrerio.blesdk.obfuscated.AppSettings> skuDaoProvider,
            javax.inject.Provider<com.solrerio.blesdk.obfuscated.PermissionPresenter> presenterProvider) {
        this.mUserRepositoryProvider = mUserRepositoryProvider;
        this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
        this.deviceRepositoryProvider = deviceRepositoryProvider;
        this.legacyDeviceModelProvider = legacyDeviceModelProvider;
        this.skuDaoProvider = skuDaoProvider;
        this.presenterProvider = presenterProvider;
    }

    /**
     * This method is static, so it can be called without an injector instance; it writes the
     * activity's presenter field directly, so that field must be reachable from this package.
     */
    public static void setPresenter(com.portfolio.platform.uirenew.permission.PermissionActivity instance, com.solrerio.blesdk.obfuscated.PermissionPresenter presenter) {
        instance.presenter = presenter;
    }

    /**
     * Each provider's get() runs once per call, in the order shown, and the presenter is set last,
     * after the five base fields; the provider's binding decides whether get() returns a new or a
     * shared object.
     */
    public void injectFields(com.portfolio.platform.uirenew.permission.PermissionActivity instance) {
        com.solrerio.blesdk.obfuscated.DeviceRepositoryMembersInjector.injectUserRepository(instance, mUserRepositoryProvider.get());
        com.solrerio.blesdk.obfuscated.DeviceRepositoryMembersInjector.injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
        com.solrerio.blesdk.obfuscated.DeviceRepositoryMembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
        com.solrerio.blesdk.obfuscated.DeviceRepositoryMembersInjector.injectSettings(instance, legacyDeviceModelProvider.get());
        com.solrerio.blesdk.obfuscated.DeviceRepositoryMembersInjector.injectSessionManager(instance, skuDaoProvider.get());
        setPresenter(instance, presenterProvider.get());
    }

    @Override
    public void injectMembers(Object instance) {
        // The raw MembersInjector accepts any Object; anything other than a PermissionActivity
        // throws ClassCastException before any field is set.
        injectFields((com.portfolio.platform.uirenew.permission.PermissionActivity) instance);
    }
}
