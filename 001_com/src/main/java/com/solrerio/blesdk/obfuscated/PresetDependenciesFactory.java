/*
 * Builds PresetDependencies by handing a SharedPreferencesManager, a UserRepository, a
 * HybridPresetDao, a NotificationsRepository, a DeviceDao and the PortfolioApp to
 * AppModule.provideLegacyMigrationManager. The constructor and create() only store providers.
 * get() routes them through providePresetDependencies, which resolves each one in order, to the
 * proxy that calls the module and checks the result for null. Every get() runs the full chain
 * again.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.source.DeviceDao;
import com.portfolio.platform.data.source.NotificationsRepository;
import com.portfolio.platform.data.source.UserRepository;
import com.portfolio.platform.data.source.local.hybrid.microapp.HybridPresetDao;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies PresetDependencies through AppModule.provideLegacyMigrationManager, which needs six
 * dependencies. None of them is resolved until get().
 */
public final class PresetDependenciesFactory implements Factory<PresetDependencies> {
    /**
     * Used as is to make the module call; unlike the six provider fields, it is not resolved.
     */
    private final AppModule appModule;
    private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    /**
     * The two data-access objects, HybridPresetDao here and DeviceDao below, come from providers
     * in the same way as the repositories and are resolved at the same point.
     */
    private final Provider<HybridPresetDao> hybridPresetDaoProvider;
    private final Provider<NotificationsRepository> notificationsRepositoryProvider;
    private final Provider<DeviceDao> deviceDaoProvider;
    private final Provider<PortfolioApp> portfolioAppProvider;

    public PresetDependenciesFactory(
            AppModule appModule,
            Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<HybridPresetDao> hybridPresetDaoProvider,
            Provider<NotificationsRepository> notificationsRepositoryProvider,
            Provider<DeviceDao> deviceDaoProvider,
            Provider<PortfolioApp> portfolioAppProvider) {
        this.appModule = appModule;
        this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.hybridPresetDaoProvider = hybridPresetDaoProvider;
        this.notificationsRepositoryProvider = notificationsRepositoryProvider;
        this.deviceDaoProvider = deviceDaoProvider;
        this.portfolioAppProvider = portfolioAppProvider;
    }

    @Override
    public PresetDependencies get() {
        // Hands over the stored providers unresolved; they are resolved in
        // providePresetDependencies.
        return providePresetDependencies(appModule,
                sharedPreferencesManagerProvider,
                userRepositoryProvider,
                hybridPresetDaoProvider,
                notificationsRepositoryProvider,
                deviceDaoProvider,
                portfolioAppProvider);
    }

    public static PresetDependencies providePresetDependencies(
            AppModule instance,
            Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<HybridPresetDao> hybridPresetDaoProvider,
            Provider<NotificationsRepository> notificationsRepositoryProvider,
            Provider<DeviceDao> deviceDaoProvider,
            Provider<PortfolioApp> portfolioAppProvider) {
        // Arguments are evaluated left to right, so SharedPreferencesManager is resolved first and
        // PortfolioApp last. A provider that throws stops resolution there, and the module is not
        // called.
        return proxyProvidePresetDependencies(instance,
                sharedPreferencesManagerProvider.get(),
                userRepositoryProvider.get(),
                hybridPresetDaoProvider.get(),
                notificationsRepositoryProvider.get(),
                deviceDaoProvider.get(),
                portfolioAppProvider.get());
    }

    /**
     * Static twin of the constructor: same seven arguments, same order, nothing resolved.
     */
    public static PresetDependenciesFactory create(
            AppModule instance,
            Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<HybridPresetDao> hybridPresetDaoProvider,
            Provider<NotificationsRepository> notificationsRepositoryProvider,
            Provider<DeviceDao> deviceDaoProvider,
            Provider<PortfolioApp> portfolioAppProvider) {
        return new PresetDependenciesFactory(instance, sharedPreferencesManagerProvider,
                userRepositoryProvider,
                hybridPresetDaoProvider,
                notificationsRepositoryProvider,
                deviceDaoProvider,
                portfolioAppProvider);
    }

    /**
     * Takes instances that are already resolved and passes them to provideLegacyMigrationManager
     * in the order they arrive. The module's return value is what the graph receives as
     * PresetDependencies.
     */
    public static PresetDependencies proxyProvidePresetDependencies(
            AppModule instance,
            SharedPreferencesManager sharedPreferencesManager,
            UserRepository userRepository,
            HybridPresetDao hybridPresetDao,
            NotificationsRepository notificationsRepository,
            DeviceDao deviceDao,
            PortfolioApp portfolioApp) {
        // A null from provideLegacyMigrationManager fails here with the @Provides message.
        return Preconditions.checkNotNull(
                instance.provideLegacyMigrationManager(sharedPreferencesManager, userRepository, hybridPresetDao,
                        notificationsRepository, deviceDao, portfolioApp), "Cannot return null from a non-@Nullable @Provides method");
    }
}
