/*
 * Builds the ApplicationEventListener that AppModule.provideApplicationEventListener makes from
 * fourteen dependencies: the PortfolioApp, a SharedPreferencesManager, eleven repositories and a
 * DeviceUseCaseRouter. The constructor only stores the providers. get() passes them to
 * provideEventListener, which resolves every one in parameter order and hands the instances to
 * proxyProvideEventListener, where the module is called and a null result is rejected. Each get()
 * repeats the whole chain, so this factory caches nothing.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import com.portfolio.platform.ApplicationEventListener;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.source.AlarmsRepository;
import com.portfolio.platform.data.source.CategoryRepository;
import com.portfolio.platform.data.source.ComplicationRepository;
import com.portfolio.platform.data.source.DeviceRepository;
import com.portfolio.platform.data.source.DianaPresetRepository;
import com.portfolio.platform.data.source.HybridPresetRepository;
import com.portfolio.platform.data.source.MicroAppRepository;
import com.portfolio.platform.data.source.UserRepository;
import com.portfolio.platform.data.source.WatchAppRepository;
import com.portfolio.platform.data.source.WatchFaceRepository;
import com.portfolio.platform.data.source.WatchLocalizationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, so the graph can use it as a Provider of ApplicationEventListener;
 * the static methods let callers build the listener without creating an instance.
 */
public final class EventListenerFactory implements Factory<ApplicationEventListener> {
    private final AppModule appModule;
    /**
     * Provider fields are resolved only inside provideEventListener, never at construction, so
     * building this factory creates none of the dependencies.
     */
    private final Provider<PortfolioApp> portfolioAppProvider;
    private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;
    private final Provider<HybridPresetRepository> hybridPresetRepository;
    private final Provider<CategoryRepository> categoryRepository;
    private final Provider<WatchAppRepository> watchAppRepository;
    private final Provider<ComplicationRepository> complicationRepository;
    private final Provider<MicroAppRepository> microAppRepository;
    private final Provider<DianaPresetRepository> dianaPresetRepository;
    private final Provider<DeviceRepository> deviceRepository;
    private final Provider<UserRepository> userRepository;
    private final Provider<AlarmsRepository> alarmsRepository;
    /**
     * Holds the DeviceUseCaseRouter provider received as deviceUseCaseRouterProvider. It is passed
     * on as the twelfth dependency, between the AlarmsRepository and WatchFaceRepository
     * providers.
     */
    private final Provider<DeviceUseCaseRouter> dataSourceProvider;
    private final Provider<WatchFaceRepository> watchFaceRepository;
    private final Provider<WatchLocalizationRepository> watchLocalizationRepository;

    /**
     * Each provider parameter has its own type argument, so passing two of them in the wrong order
     * is caught at compile time, not at run time.
     */
    public EventListenerFactory(
            AppModule appModule,
            Provider<PortfolioApp> portfolioAppProvider,
            Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
            Provider<HybridPresetRepository> hybridPresetRepository,
            Provider<CategoryRepository> categoryRepository,
            Provider<WatchAppRepository> watchAppRepository,
            Provider<ComplicationRepository> complicationRepository,
            Provider<MicroAppRepository> microAppRepository,
            Provider<DianaPresetRepository> dianaPresetRepository,
            Provider<DeviceRepository> deviceRepository,
            Provider<UserRepository> userRepository,
            Provider<AlarmsRepository> alarmsRepository,
            Provider<DeviceUseCaseRouter> deviceUseCaseRouterProvider,
            Provider<WatchFaceRepository> watchFaceRepository,
            Provider<WatchLocalizationRepository> watchLocalizationRepository) {
        this.appModule = appModule;
        this.portfolioAppProvider = portfolioAppProvider;
        this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
        this.hybridPresetRepository = hybridPresetRepository;
        this.categoryRepository = categoryRepository;
        this.watchAppRepository = watchAppRepository;
        this.complicationRepository = complicationRepository;
        this.microAppRepository = microAppRepository;
        this.dianaPresetRepository = dianaPresetRepository;
        this.deviceRepository = deviceRepository;
        this.userRepository = userRepository;
        this.alarmsRepository = alarmsRepository;
        // The field name differs from the parameter name, but it holds the same
        // DeviceUseCaseRouter provider, and get() reads it through this field.
        this.dataSourceProvider = deviceUseCaseRouterProvider;
        this.watchFaceRepository = watchFaceRepository;
        this.watchLocalizationRepository = watchLocalizationRepository;
    }

    /**
     * Hands the stored module and providers, still unresolved, to the static provideEventListener,
     * so this instance and static callers share one resolution path.
     */
    @Override
    public ApplicationEventListener get() {
        return provideEventListener(appModule,
                portfolioAppProvider,
                sharedPreferencesManagerProvider,
                hybridPresetRepository,
                categoryRepository,
                watchAppRepository,
                complicationRepository,
                microAppRepository,
                dianaPresetRepository,
                deviceRepository,
                userRepository,
                alarmsRepository,
                dataSourceProvider,
                watchFaceRepository,
                watchLocalizationRepository);
    }

    /**
     * Resolves dependencies in argument order, PortfolioApp first and WatchLocalizationRepository
     * last. If any provider throws, the ones after it are not asked and the module method is never
     * called.
     */
    public static ApplicationEventListener provideEventListener(
            AppModule instance,
            Provider<PortfolioApp> portfolioAppProvider,
            Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
            Provider<HybridPresetRepository> hybridPresetRepository,
            Provider<CategoryRepository> categoryRepository,
            Provider<WatchAppRepository> watchAppRepository,
            Provider<ComplicationRepository> complicationRepository,
            Provider<MicroAppRepository> microAppRepository,
            Provider<DianaPresetRepository> dianaPresetRepository,
            Provider<DeviceRepository> deviceRepository,
            Provider<UserRepository> userRepository,
            Provider<AlarmsRepository> alarmsRepository,
            Provider<DeviceUseCaseRouter> deviceUseCaseRouterProvider,
            Provider<WatchFaceRepository> watchFaceRepository,
            Provider<WatchLocalizationRepository> watchLocalizationRepository) {
        return proxyProvideEventListener(
                instance,
                portfolioAppProvider.get(),
                sharedPreferencesManagerProvider.get(),
                hybridPresetRepository.get(),
                categoryRepository.get(),
                watchAppRepository.get(),
                complicationRepository.get(),
                microAppRepository.get(),
                dianaPresetRepository.get(),
                deviceRepository.get(),
                userRepository.get(),
                alarmsRepository.get(), deviceUseCaseRouterProvider.get(),
                watchFaceRepository.get(),
                watchLocalizationRepository.get());
    }

    /**
     * Static counterpart of the constructor: it takes the same fifteen arguments in the same order
     * and resolves nothing.
     */
    public static EventListenerFactory create(
            AppModule instance,
            Provider<PortfolioApp> portfolioAppProvider,
            Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
            Provider<HybridPresetRepository> hybridPresetRepository,
            Provider<CategoryRepository> categoryRepository,
            Provider<WatchAppRepository> watchAppRepository,
            Provider<ComplicationRepository> complicationRepository,
            Provider<MicroAppRepository> microAppRepository,
            Provider<DianaPresetRepository> dianaPresetRepository,
            Provider<DeviceRepository> deviceRepository,
            Provider<UserRepository> userRepository,
            Provider<AlarmsRepository> alarmsRepository,
            Provider<DeviceUseCaseRouter> deviceUseCaseRouterProvider,
            Provider<WatchFaceRepository> watchFaceRepository,
            Provider<WatchLocalizationRepository> watchLocalizationRepository) {
        return new EventListenerFactory(
                instance,
                portfolioAppProvider,
                sharedPreferencesManagerProvider,
                hybridPresetRepository,
                categoryRepository,
                watchAppRepository,
                complicationRepository,
                microAppRepository,
                dianaPresetRepository,
                deviceRepository, userRepository,
                alarmsRepository,
                deviceUseCaseRouterProvider,
                watchFaceRepository, watchLocalizationRepository);
    }

    /**
     * Takes instances that are already resolved and forwards all fourteen, in this order, to
     * AppModule.provideApplicationEventListener; the module reference is used for this call only
     * and not stored.
     */
    public static ApplicationEventListener proxyProvideEventListener(
            AppModule instance,
            PortfolioApp portFolioApp,
            SharedPreferencesManager sharedPreferencesManager,
            HybridPresetRepository hybridPresetRepository,
            CategoryRepository categoryRepository,
            WatchAppRepository watchAppRepository,
            ComplicationRepository complicationRepository,
            MicroAppRepository microAppRepository,
            DianaPresetRepository dianaPresetRepository,
            DeviceRepository deviceRepository,
            UserRepository userRepository,
            AlarmsRepository alarmsRepository,
            DeviceUseCaseRouter deviceUseCaseRouter,
            WatchFaceRepository watchFaceRepository,
            WatchLocalizationRepository watchLocalizationRepository) {
        // Dagger's checkNotNull throws NullPointerException with the @Provides message if the
        // module returns null, so a caller of get() never receives a null listener.
        return Preconditions.checkNotNull(
                instance.provideApplicationEventListener(
                        portFolioApp,
                        sharedPreferencesManager,
                        hybridPresetRepository,
                        categoryRepository,
                        watchAppRepository,
                        complicationRepository,
                        microAppRepository,
                        dianaPresetRepository,
                        deviceRepository,
                        userRepository,
                        alarmsRepository,
                        deviceUseCaseRouter,
                        watchFaceRepository,
                        watchLocalizationRepository),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
