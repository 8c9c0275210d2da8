/*
 * Dagger factory that builds a MigrationManager from AppModule.provideMigrationManager and twelve
 * dependencies, each arriving as a javax.inject Provider. get() hands the providers to
 * provideHybridPresetFromProviders, which calls get() on each in parameter order and passes the
 * resolved values to provideHybridPreset. That method calls the module and rejects a null result.
 * create() and the constructor only store the module and the providers, so nothing is resolved
 * until get() runs. ProvidePresetDataFactory receives the resulting MigrationManager through its
 * own Provider.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.source.AlarmsRepository;
import com.portfolio.platform.data.source.DeviceDao;
import com.portfolio.platform.data.source.GoalTrackingRepository;
import com.portfolio.platform.data.source.MicroAppLastSettingRepository;
import com.portfolio.platform.data.source.NotificationsRepository;
import com.portfolio.platform.data.source.UserRepository;
import com.portfolio.platform.data.source.local.hybrid.goaltracking.GoalTrackingDatabase;
import com.portfolio.platform.data.source.local.hybrid.microapp.HybridCustomizeDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, whose get() is the only instance entry point; the static methods
 * serve callers that have no factory object.
 */
public final class ProvideHybridPresetFactory implements Factory<MigrationManager> {

    /**
     * The module whose provideMigrationManager builds the result; it is stored at construction,
     * not called.
     */
    private final AppModule module;
    /**
     * Twelve providers follow, one for each module argument, kept in the order of
     * provideMigrationManager's parameters; get() depends on that order because it forwards them
     * by position.
     */
    private final Provider<SharedPreferencesManager> sharedPrefsProvider;
    private final Provider<UserRepository> mUserRepositoryProvider;
    /**
     * Supplies the GetHybridDeviceSettingUseCase, the third value passed to the module.
     */
    private final Provider<GetHybridDeviceSettingUseCase> dataProvider;
    private final Provider<NotificationsRepository> notificationsRepositoryProvider;
    private final Provider<PortfolioApp> mAppProvider;
    private final Provider<GoalTrackingRepository> goalTrackingRepositoryProvider;
    private final Provider<GoalTrackingDatabase> goalTrackingDatabaseProvider;
    private final Provider<DeviceDao> deviceDaoProvider;
    private final Provider<HybridCustomizeDatabase> hybridCustomizeDatabaseProvider;
    private final Provider<MicroAppLastSettingRepository> microAppLastSettingRepositoryProvider;
    /**
     * Supplies the DeviceUseCaseRouter, the eleventh value passed to the module.
     */
    private final Provider<DeviceUseCaseRouter> presetProvider;
    private final Provider<AlarmsRepository> alarmsRepositoryProvider;

    /**
     * Stores references only. No provider is called here, so a dependency that is costly or not
     * yet ready is not touched until get(). A null provider argument is not rejected here and only
     * fails when get() calls it.
     */
    public ProvideHybridPresetFactory(AppModule module, Provider<SharedPreferencesManager> sharedPrefsProvider, Provider<UserRepository> mUserRepositoryProvider, Provider<GetHybridDeviceSettingUseCase> dataProvider, Provider<NotificationsRepository> notificationsRepositoryProvider, Provider<PortfolioApp> mAppProvider, Provider<GoalTrackingRepository> goalTrackingRepositoryProvider, Provider<GoalTrackingDatabase> goalTrackingDatabaseProvider, Provider<DeviceDao> deviceDaoProvider, Provider<HybridCustomizeDatabase> hybridCustomizeDatabaseProvider, Provider<MicroAppLastSettingRepository> microAppLastSettingRepositoryProvider, Provider<DeviceUseCaseRouter> presetProvider, Provider<AlarmsRepository> alarmsRepositoryProvider) {

        this.module = module;
        this.sharedPrefsProvider = sharedPrefsProvider;
        this.mUserRepositoryProvider = mUserRepositoryProvider;
        this.dataProvider = dataProvider;
        this.notificationsRepositoryProvider = notificationsRepositoryProvider;
        this.mAppProvider = mAppProvider;
        this.goalTrackingRepositoryProvider = goalTrackingRepositoryProvider;
        this.goalTrackingDatabaseProvider = goalTrackingDatabaseProvider;
        this.deviceDaoProvider = deviceDaoProvider;
        this.hybridCustomizeDatabaseProvider = hybridCustomizeDatabaseProvider;
        this.microAppLastSettingRepositoryProvider = microAppLastSettingRepositoryProvider;
        this.presetProvider = presetProvider;
        this.alarmsRepositoryProvider = alarmsRepositoryProvider;
    }

    /**
     * Calls the module with values that are already resolved; callers that already hold the
     * instances can use it and skip the Provider layer.
     */
    public static MigrationManager provideHybridPreset(AppModule module,
                                                       SharedPreferencesManager sharedPreferencesManager,
                                                       UserRepository userRepository,
                                                       GetHybridDeviceSettingUseCase hybridDeviceSettingUseCase,
                                                       NotificationsRepository notificationsRepository,
                                                       PortfolioApp portfolioApp,
                                                       GoalTrackingRepository goalTrackingRepository,
                                                       GoalTrackingDatabase goalTrackingDatabase,
                                                       DeviceDao deviceDao,
                                                       HybridCustomizeDatabase hybridCustomizeDatabase,
                                                       MicroAppLastSettingRepository microAppLastSettingRepository,
                                                       DeviceUseCaseRouter deviceUseCaseRouter,
                                                       AlarmsRepository alarmsRepository) {
        // checkNotNull throws with this message if provideMigrationManager returns null, so a
        // MigrationManager from this factory is never null.
        return Preconditions.checkNotNull(module.provideMigrationManager(sharedPreferencesManager,
                userRepository,
                hybridDeviceSettingUseCase,
                notificationsRepository,
                portfolioApp,
                goalTrackingRepository,
                goalTrackingDatabase,
                deviceDao,
                hybridCustomizeDatabase,
                microAppLastSettingRepository,
                deviceUseCaseRouter,
                alarmsRepository), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Calls each Provider's get() once per invocation, then delegates; whether two invocations
     * share dependency instances depends on each provider's scoping, not on this method.
     */
    public static MigrationManager provideHybridPresetFromProviders(
            AppModule module,
            Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<GetHybridDeviceSettingUseCase> hybridDeviceSettingUseCaseProvider,
            Provider<NotificationsRepository> notificationsRepositoryProvider,
            Provider<PortfolioApp> portfolioAppProvider,
            Provider<GoalTrackingRepository> goalTrackingRepositoryProvider,
            Provider<GoalTrackingDatabase> goalTrackingDatabaseProvider,
            Provider<DeviceDao> deviceDaoProvider,
            Provider<HybridCustomizeDatabase> hybridCustomizeDatabaseProvider,
            Provider<MicroAppLastSettingRepository> microAppLastSettingRepositoryProvider,
            Provider<DeviceUseCaseRouter> deviceUseCaseRouterProvider,
            Provider<AlarmsRepository> alarmsRepositoryProvider) {
        // The providers are resolved left to right as written; if one throws, the later providers
        // and the module are never called.
        return provideHybridPreset(module,
                sharedPreferencesManagerProvider.get(),
                userRepositoryProvider.get(),
                hybridDeviceSettingUseCaseProvider.get(),
                notificationsRepositoryProvider.get(),
                portfolioAppProvider.get(),
                goalTrackingRepositoryProvider.get(),
                goalTrackingDatabaseProvider.get(),
                deviceDaoProvider.get(),
                hybridCustomizeDatabaseProvider.get(),
                microAppLastSettingRepositoryProvider.get(),
                deviceUseCaseRouterProvider.get(),
                alarmsRepositoryProvider.get());
    }

    /**
     * Static entry point that returns a new factory on each call; like the constructor, it stores
     * the thirteen arguments without calling any of them.
     */
    public static ProvideHybridPresetFactory create(AppModule module, Provider<SharedPreferencesManager> sharedPrefsProvider, Provider<UserRepository> mUserRepositoryProvider, Provider<GetHybridDeviceSettingUseCase> dataProvider, Provider<NotificationsRepository> notificationsRepositoryProvider, Provider<PortfolioApp> mAppProvider, Provider<GoalTrackingRepository> goalTrackingRepositoryProvider, Provider<GoalTrackingDatabase> goalTrackingDatabaseProvider, Provider<DeviceDao> deviceDaoProvider, Provider<HybridCustomizeDatabase> hybridCustomizeDatabaseProvider, Provider<MicroAppLastSettingRepository> microAppLastSettingRepositoryProvider, Provider<DeviceUseCaseRouter> presetProvider, Provider<AlarmsRepository> alarmsRepositoryProvider) {
        return new ProvideHybridPresetFactory(module,
                sharedPrefsProvider,
                mUserRepositoryProvider,
                dataProvider,
                notificationsRepositoryProvider,
                mAppProvider,
                goalTrackingRepositoryProvider,
                goalTrackingDatabaseProvider,
                deviceDaoProvider,
                hybridCustomizeDatabaseProvider,
                microAppLastSettingRepositoryProvider,
                presetProvider,
                alarmsRepositoryProvider);
    }

    @Override
    public MigrationManager get() {
        // Each call goes through every provider and the module again and returns whatever the
        // module gives for that call; the factory keeps no instance between calls.
        return provideHybridPresetFromProviders(module,
                sharedPrefsProvider,
                mUserRepositoryProvider,
                dataProvider,
                notificationsRepositoryProvider,
                mAppProvider,
                goalTrackingRepositoryProvider,
                goalTrackingDatabaseProvider,
                deviceDaoProvider,
                hybridCustomizeDatabaseProvider,
                microAppLastSettingRepositoryProvider,
                presetProvider,
                alarmsRepositoryProvider);
    }
}
