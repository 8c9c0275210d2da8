/*
 * Dagger members injector for ComplicationWeatherService. The constructor stores seven providers,
 * and injectMembers delegates to injectFields, which pulls one value from each and writes it
 * through a static setter. The location source uses LocationServiceMembersInjector's setter
 * because that field is declared on BaseLocationService. The other six use the setters below.
 * Several provider and setter names differ from the fields they fill, so the assignments in the
 * setters are the reliable map.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.LocationSource;
import com.portfolio.platform.data.source.UserRepository;
import com.portfolio.platform.data.source.interfaces.CustomizeRealDataRepository;
import com.portfolio.platform.service.complicationapp.weather.ComplicationWeatherService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ComplicationWeatherServiceMembersInjector implements MembersInjector<ComplicationWeatherService> {
    private Provider<LocationSource> locationSourceProvider;
    private Provider<SharedPreferencesManager> mSharedPreferencesManagerProvider;
    private Provider<UserRepository> mUserRepositoryProvider;
    /**
     * Supplies a UseCaseHandler, which is stored in the service's useCaseHandler field.
     */
    private Provider<UseCaseHandler> weatherInfoProvider;
    private Provider<CustomizeRealDataRepository> customizeRealDataRepositoryProvider;
    private Provider<PortfolioApp> mPortfolioAppProvider;
    /**
     * Supplies a FetchWeatherUseCase, which is stored in the getWeatherUseCase field.
     */
    private Provider<FetchWeatherUseCase> weatherSettingsProvider;

    /**
     * Stores the providers without calling them, so nothing is created until injection. A null
     * provider is only noticed when injectFields calls get() on it.
     */
    public ComplicationWeatherServiceMembersInjector(Provider<LocationSource> locationSourceProvider,
            Provider<SharedPreferencesManager> mSharedPreferencesManagerProvider,
            Provider<UserRepository> mUserRepositoryProvider, Provider<UseCaseHandler> weatherInfoProvider,
            Provider<CustomizeRealDataRepository> customizeRealDataRepositoryProvider,
            Provider<PortfolioApp> mPortfolioAppProvider,
            Provider<FetchWeatherUseCase> weatherSettingsProvider) {
        this.locationSourceProvider = locationSourceProvider;
        this.mSharedPreferencesManagerProvider = mSharedPreferencesManagerProvider;
        this.mUserRepositoryProvider = mUserRepositoryProvider;
        this.weatherInfoProvider = weatherInfoProvider;
        this.customizeRealDataRepositoryProvider = customizeRealDataRepositoryProvider;
        this.mPortfolioAppProvider = mPortfolioAppProvider;
        this.weatherSettingsProvider = weatherSettingsProvider;
    }

    @Override
    public void injectMembers(ComplicationWeatherService complicationWeatherService) {
        injectFields(complicationWeatherService);
    }

    public void injectFields(ComplicationWeatherService complicationWeatherService) {
        // The location source is set first, then the weather use case and handler, then the rest.
        // If a provider throws, the fields after it stay unset while the earlier ones keep their
        // values.
        LocationServiceMembersInjector.injectLocationSource(complicationWeatherService, locationSourceProvider.get());
        injectWeatherSettings(complicationWeatherService, weatherSettingsProvider.get());
        injectWeatherInfo(complicationWeatherService, weatherInfoProvider.get());
        injectSharedPreferencesManager(complicationWeatherService, mSharedPreferencesManagerProvider.get());
        injectPortfolioApp(complicationWeatherService, mPortfolioAppProvider.get());
        injectCustomizeRealDataRepository(complicationWeatherService, customizeRealDataRepositoryProvider.get());
        // Each get() returns whatever the provider's binding yields: a shared instance for a
        // scoped binding, a new one otherwise.
        injectUserRepository(complicationWeatherService, mUserRepositoryProvider.get());
    }

    /**
     * weatherSettings goes to getWeatherUseCase and weatherInfo goes to useCaseHandler, so search
     * by the target field when tracing use.
     */
    public static void injectWeatherSettings(ComplicationWeatherService complicationWeatherService, FetchWeatherUseCase weatherSettings) {
        complicationWeatherService.getWeatherUseCase = weatherSettings;
    }

    public static void injectWeatherInfo(ComplicationWeatherService complicationWeatherService, UseCaseHandler weatherInfo) {
        complicationWeatherService.useCaseHandler = weatherInfo;
    }

    public static void injectSharedPreferencesManager(ComplicationWeatherService complicationWeatherService, SharedPreferencesManager sharedPreferencesManager) {
        complicationWeatherService.mSharedPreferencesManager = sharedPreferencesManager;
    }

    public static void injectPortfolioApp(ComplicationWeatherService complicationWeatherService, PortfolioApp portfolioApp) {
        complicationWeatherService.mPortfolioApp = portfolioApp;
    }

    /**
     * Stored in a field with the same name as the parameter, unlike most of the fields here.
     */
    public static void injectCustomizeRealDataRepository(ComplicationWeatherService complicationWeatherService, CustomizeRealDataRepository customizeRealDataRepository) {
        complicationWeatherService.customizeRealDataRepository = customizeRealDataRepository;
    }

    public static void injectUserRepository(ComplicationWeatherService complicationWeatherService, UserRepository userRepository) {
        complicationWeatherService.mUserRepository = userRepository;
    }
}
