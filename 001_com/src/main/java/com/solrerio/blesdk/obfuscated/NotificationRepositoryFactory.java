/*
 * Builds a NotificationSettingsManager. The constructor stores nine dependency providers; get()
 * hands them to provideNotificationRepository, which resolves each one, and
 * proxyProvideNotificationRepository passes the instances to
 * AppModule.provideNotificationSettingsManager and rejects a null result. The factory keeps no
 * built instance, so every get() repeats the resolution and the module call. Providers of GetApp,
 * GetAllContactGroupsUseCase and SetNotificationUseCase sit beside repositories, a
 * NotificationSettingsDatabase and a SharedPreferencesManager, and all of them reach the module in
 * one fixed order.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import com.portfolio.platform.data.source.AlarmsRepository;
import com.portfolio.platform.data.source.DeviceRepository;
import com.portfolio.platform.data.source.HybridPresetRepository;
import com.portfolio.platform.data.source.NotificationsRepository;
import com.portfolio.platform.data.source.local.diana.notification.NotificationSettingsDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies the NotificationSettingsManager built by
 * AppModule.provideNotificationSettingsManager. Among its nine dependencies is a
 * NotificationsRepository (plural) provider, which is a different type.
 */
public final class NotificationRepositoryFactory implements Factory<NotificationSettingsManager> {
    /**
     * The module that builds the manager; it is the only field used as is rather than resolved
     * through a provider.
     */
    private final AppModule appModule;
    private final Provider<HybridPresetRepository> hybridPresetRepository;
    /**
     * Provider of the GetApp type; its instance is the second dependency handed to the module.
     */
    private final Provider<GetApp> getAppsUseCaseProvider;
    private final Provider<GetAllContactGroupsUseCase> getAllContactGroupsUseCaseProvider;
    /**
     * Resolved like the others; its NotificationSettingsDatabase instance goes straight to the
     * module as the fourth argument.
     */
    private final Provider<NotificationSettingsDatabase> notificationSettingsDatabaseProvider;
    private final Provider<NotificationsRepository> notificationsRepositoryProvider;
    private final Provider<DeviceRepository> deviceRepository;
    private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;
    /**
     * Assigned from the constructor parameter alarmsRepositoryProvider; it supplies the eighth
     * dependency.
     */
    private final Provider<AlarmsRepository> alarmsRepository;
    /**
     * Provider of SetNotificationUseCase, the ninth and last dependency passed to the module.
     */
    private final Provider<SetNotificationUseCase> setNotificationUseCaseProvider;

    /**
     * Each provider parameter has its own type argument, so a swap between two of them is rejected
     * by the compiler rather than silently wiring the wrong dependency.
     */
    public NotificationRepositoryFactory(
            AppModule appModule,
            Provider<HybridPresetRepository> hybridPresetRepository,
            Provider<GetApp> getAppsUseCaseProvider,
            Provider<GetAllContactGroupsUseCase> getAllContactGroupsUseCaseProvider,
            Provider<NotificationSettingsDatabase> notificationSettingsDatabaseProvider,
            Provider<NotificationsRepository> notificationsRepositoryProvider,
            Provider<DeviceRepository> deviceRepository,
            Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
            Provider<AlarmsRepository> alarmsRepositoryProvider,
            Provider<SetNotificationUseCase> setNotificationUseCaseProvider
    ) {
        this.appModule = appModule;
        this.hybridPresetRepository = hybridPresetRepository;
        this.getAppsUseCaseProvider = getAppsUseCaseProvider;
        this.getAllContactGroupsUseCaseProvider = getAllContactGroupsUseCaseProvider;
        this.notificationSettingsDatabaseProvider = notificationSettingsDatabaseProvider;
        this.notificationsRepositoryProvider = notificationsRepositoryProvider;
        this.deviceRepository = deviceRepository;
        this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
        this.alarmsRepository = alarmsRepositoryProvider;
        this.setNotificationUseCaseProvider = setNotificationUseCaseProvider;
    }

    /**
     * Passes the fields unresolved to the static provideNotificationRepository, so the instance
     * and static callers share one resolution path.
     */
    @Override
    public NotificationSettingsManager get() {
        return provideNotificationRepository(appModule,
                hybridPresetRepository,
                getAppsUseCaseProvider,
                getAllContactGroupsUseCaseProvider,
                notificationSettingsDatabaseProvider,
                notificationsRepositoryProvider,
                deviceRepository,
                sharedPreferencesManagerProvider,
                alarmsRepository, setNotificationUseCaseProvider);
    }

    public static NotificationSettingsManager provideNotificationRepository(
            AppModule instance,
            Provider<HybridPresetRepository> hybridPresetRepositoryProvider,
            Provider<GetApp> getAppsUseCaseProvider,
            Provider<GetAllContactGroupsUseCase> getAllContactGroupsUseCaseProvider,
            Provider<NotificationSettingsDatabase> notificationSettingsDatabaseProvider,
            Provider<NotificationsRepository> notificationsRepositoryProvider,
            Provider<DeviceRepository> deviceRepository,
            Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
            Provider<AlarmsRepository> alarmsRepositoryProvider,
            Provider<SetNotificationUseCase> setNotificationUseCaseProvider) {
        // Arguments are evaluated left to right, so HybridPresetRepository is resolved first and
        // SetNotificationUseCase last. If one provider throws, the later ones are not asked and no
        // NotificationSettingsManager is built.
        return proxyProvideNotificationRepository(instance,
                hybridPresetRepositoryProvider.get(),
                getAppsUseCaseProvider.get(),
                getAllContactGroupsUseCaseProvider.get(),
                notificationSettingsDatabaseProvider.get(),
                notificationsRepositoryProvider.get(),
                deviceRepository.get(),
                sharedPreferencesManagerProvider.get(),
                alarmsRepositoryProvider.get(),
                setNotificationUseCaseProvider.get());
    }

    /**
     * Static counterpart of the constructor, with the same ten arguments in the same order; it
     * resolves nothing.
     */
    public static NotificationRepositoryFactory create(
            AppModule instance,
            Provider<HybridPresetRepository> hybridPresetRepositoryProvider,
            Provider<GetApp> getAppsUseCaseProvider,
            Provider<GetAllContactGroupsUseCase> getAllContactGroupsUseCaseProvider,
            Provider<NotificationSettingsDatabase> notificationSettingsDatabaseProvider,
            Provider<NotificationsRepository> notificationsRepositoryProvider,
            Provider<DeviceRepository> deviceRepository,
            Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
            Provider<AlarmsRepository> alarmsRepositoryProvider,
            Provider<SetNotificationUseCase> setNotificationUseCaseProvider) {
        return new NotificationRepositoryFactory(instance,
                hybridPresetRepositoryProvider,
                getAppsUseCaseProvider,
                getAllContactGroupsUseCaseProvider,
                notificationSettingsDatabaseProvider,
                notificationsRepositoryProvider,
                deviceRepository,
                sharedPreferencesManagerProvider,
                alarmsRepositoryProvider,
                setNotificationUseCaseProvider);
    }

    /**
     * Receives instances that are already resolved and returns the NotificationSettingsManager
     * built by provideNotificationSettingsManager from them, passed in the order they arrive.
     */
    public static NotificationSettingsManager proxyProvideNotificationRepository(
            AppModule instance,
            HybridPresetRepository hybridPresetRepository,
            GetApp getAppsUseCase,
            GetAllContactGroupsUseCase getAllContactGroupsUseCase,
            NotificationSettingsDatabase notificationSettingsDatabase,
            NotificationsRepository notificationsRepository,
            DeviceRepository deviceRepository,
            SharedPreferencesManager sharedPreferencesManager,
            AlarmsRepository alarmsRepository,
            SetNotificationUseCase setNotificationUseCase) {
        // A null from the module throws NullPointerException with the @Provides message, so get()
        // never returns null.
        return Preconditions.checkNotNull(
                instance.provideNotificationSettingsManager(hybridPresetRepository,
                        getAppsUseCase,
                        getAllContactGroupsUseCase,
                        notificationSettingsDatabase,
                        notificationsRepository,
                        deviceRepository,
                        sharedPreferencesManager,
                        alarmsRepository,
                        setNotificationUseCase),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
