/*
 * Dagger factory that builds a SetNotificationUseCase from six providers: app lookup, contact
 * groups, the notification settings database, notification and device repositories, and shared
 * preferences. get calls createInstance, which hands the stored providers to newInstance.
 * newInstance resolves every provider once per call, so each get returns a new use case whose
 * dependencies are shared only if their providers cache them.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.DeviceRepository;
import com.portfolio.platform.data.source.NotificationsRepository;
import com.portfolio.platform.data.source.local.diana.notification.NotificationSettingsDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationSettingsFactory implements Factory {

    /**
     * The providers are kept unresolved, so building the factory does not create the database or
     * repositories.
     */
    public NotificationSettingsFactory(Provider<GetApp> provider, Provider<GetAllContactGroupsUseCase> provider2, Provider<NotificationSettingsDatabase> provider3, Provider<NotificationsRepository> provider4, Provider<DeviceRepository> provider5, Provider<SharedPreferencesManager> provider6) {
        this.getAppProvider = provider;
        this.getAllContactGroupProvider = provider2;
        this.notificationSettingsDatabaseProvider = provider3;
        this.notificationsRepositoryProvider = provider4;
        this.deviceRepositoryProvider = provider5;
        this.sharedPreferencesManagerProvider = provider6;
    }

    /**
     * Static twin of the constructor. The arguments follow the same positional order, and swapping
     * two providers of the same type would go unnoticed by the compiler.
     */
    public static NotificationSettingsFactory create(Provider<GetApp> provider, Provider<GetAllContactGroupsUseCase> provider2, Provider<NotificationSettingsDatabase> provider3, Provider<NotificationsRepository> provider4, Provider<DeviceRepository> provider5, Provider<SharedPreferencesManager> provider6) {
        return new NotificationSettingsFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    /**
     * Each get() here may create or fetch a dependency. The argument order must match the
     * SetNotificationUseCase constructor.
     */
    public static SetNotificationUseCase newInstance(Provider<GetApp> provider, Provider<GetAllContactGroupsUseCase> provider2, Provider<NotificationSettingsDatabase> provider3, Provider<NotificationsRepository> provider4, Provider<DeviceRepository> provider5, Provider<SharedPreferencesManager> provider6) {
        return new SetNotificationUseCase(provider.get(), provider2.get(), provider3.get(), provider4.get(), provider5.get(), provider6.get());
    }

    /**
     * Passes the fields in constructor order, so the use case sees the same dependencies in the
     * same order as the factory received them.
     */
    public SetNotificationUseCase createInstance() {
        return newInstance(this.getAppProvider, this.getAllContactGroupProvider, this.notificationSettingsDatabaseProvider, this.notificationsRepositoryProvider, this.deviceRepositoryProvider, this.sharedPreferencesManagerProvider);
    }

    /**
     * Untyped Factory contract. Callers cast the result to SetNotificationUseCase.
     */
    @Override
    public Object get() {
        return createInstance();
    }

    private final Provider<GetApp> getAppProvider;
    private final Provider<GetAllContactGroupsUseCase> getAllContactGroupProvider;
    private final Provider<NotificationSettingsDatabase> notificationSettingsDatabaseProvider;
    private final Provider<NotificationsRepository> notificationsRepositoryProvider;
    private final Provider<DeviceRepository> deviceRepositoryProvider;
    private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;
}
