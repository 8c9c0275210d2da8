/*
 * Fills the dependencies of a NotificationHybridEveryoneActivity when Dagger calls injectMembers.
 * The constructor stores six providers. On each injection, injectFields calls get once on every
 * provider and hands five results to the static setters on DeviceRepositoryMembersInjector. It
 * then writes the presenter field itself. Several field names do not match the types they supply,
 * so identify each provider by its type parameter.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.DeviceRepository;
import com.portfolio.platform.data.source.UserRepository;
import com.portfolio.platform.uirenew.home.alerts.hybrid.details.everyone.NotificationHybridEveryoneActivity;

import dagger.MembersInjector;

public final class NotificationHybridEveryoneActivityMembersInjector implements MembersInjector<NotificationHybridEveryoneActivity> {

    /**
     * Supplies the SharedPreferencesManager, not a presenter.
     */
    private javax.inject.Provider<SharedPreferencesManager> presenterProvider;

    private javax.inject.Provider<NotificationHybridEveryonePresenter> hybridEveryonePresenterProvider;

    private javax.inject.Provider<DeviceRepository> deviceRepositoryProvider;

    /**
     * Supplies the AppSettings object, which injectFields passes to injectSessionManager.
     */
    private javax.inject.Provider<AppSettings> permissionPresenterProvider;

    /**
     * Supplies the MigrationManager, which injectFields passes to injectSettings.
     */
    private javax.inject.Provider<MigrationManager> dialogPresenterProvider;

    private javax.inject.Provider<UserRepository> mUserRepositoryProvider;

    public NotificationHybridEveryoneActivityMembersInjector(
            javax.inject.Provider<SharedPreferencesManager> presenterProvider,
            javax.inject.Provider<NotificationHybridEveryonePresenter> hybridEveryonePresenterProvider,
            javax.inject.Provider<DeviceRepository> deviceRepositoryProvider,
            javax.inject.Provider<AppSettings> permissionPresenterProvider,
            javax.inject.Provider<MigrationManager> dialogPresenterProvider,
            javax.inject.Provider<UserRepository> mUserRepositoryProvider) {
        this.presenterProvider = presenterProvider;
        this.hybridEveryonePresenterProvider = hybridEveryonePresenterProvider;
        this.deviceRepositoryProvider = deviceRepositoryProvider;
        this.permissionPresenterProvider = permissionPresenterProvider;
        this.dialogPresenterProvider = dialogPresenterProvider;
        this.mUserRepositoryProvider = mUserRepositoryProvider;
    }

    @Override
    public void injectMembers(NotificationHybridEveryoneActivity instance) {
        injectFields(instance);
    }

    /**
     * Static, so a caller can set the presenter without building the injector. It assigns the
     * activity's field directly and does not check for null.
     */
    public static void injectPresenter(NotificationHybridEveryoneActivity instance, NotificationHybridEveryonePresenter presenter) {
        instance.presenter = presenter;
    }

    public void injectFields(NotificationHybridEveryoneActivity instance) {
        // Order of injection: user repository, preferences, device repository, the two settings
        // objects, and the presenter last. Whether each get returns a shared or a new object
        // depends on how the provider is scoped.
        DeviceRepositoryMembersInjector.injectUserRepository(instance, this.mUserRepositoryProvider.get());
        DeviceRepositoryMembersInjector.injectSharedPreferencesManager(instance, this.presenterProvider.get());
        DeviceRepositoryMembersInjector.injectDeviceRepository(instance, this.deviceRepositoryProvider.get());
        DeviceRepositoryMembersInjector.injectSettings(instance, this.dialogPresenterProvider.get());
        DeviceRepositoryMembersInjector.injectSessionManager(instance, this.permissionPresenterProvider.get());
        injectPresenter(instance, hybridEveryonePresenterProvider.get());
    }
}
