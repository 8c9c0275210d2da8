/*
 * Fills six dependency fields of a WeatherManager for Dagger from providers handed to the
 * constructor. injectMembers casts its argument and delegates to injectFields. injectFields calls
 * get() on each provider once per injection and stores each result through the static setters. The
 * setters write the fields directly, so they also work on their own, without an injector instance.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.LocationSource;
import com.portfolio.platform.data.source.DianaPresetRepository;
import com.portfolio.platform.data.source.UserRepository;
import com.portfolio.platform.data.source.interfaces.CustomizeRealDataRepository;
import com.portfolio.platform.data.source.remote.ApiServiceV2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProviderMembersInjector implements MembersInjector {
    /**
     * Held as providers rather than values, so each injection asks for its dependency afresh;
     * whether that yields a shared or a new object depends on the Dagger binding.
     */
    private Provider<LocationSource> locationSourceProvider;
    private Provider<CustomizeRealDataRepository> customizeRealDataRepositoryProvider;
    private Provider<DianaPresetRepository> dianaPresetRepositoryProvider;
    private Provider<ApiServiceV2> mApiServiceV2Provider;
    private Provider<PortfolioApp> mPortfolioAppProvider;
    private Provider<UserRepository> mUserRepositoryProvider;

    public ProviderMembersInjector(Provider<LocationSource> locationSourceProvider,
            Provider<CustomizeRealDataRepository> customizeRealDataRepositoryProvider,
            Provider<DianaPresetRepository> dianaPresetRepositoryProvider, Provider<ApiServiceV2> mApiServiceV2Provider,
            Provider<PortfolioApp> mPortfolioAppProvider, Provider<UserRepository> mUserRepositoryProvider) {
        this.locationSourceProvider = locationSourceProvider;
        this.customizeRealDataRepositoryProvider = customizeRealDataRepositoryProvider;
        this.dianaPresetRepositoryProvider = dianaPresetRepositoryProvider;
        this.mApiServiceV2Provider = mApiServiceV2Provider;
        this.mPortfolioAppProvider = mPortfolioAppProvider;
        this.mUserRepositoryProvider = mUserRepositoryProvider;
    }

    /**
     * Assigns the field with no checks, so a null argument is stored as given.
     */
    public static void setPortfolioApp(WeatherManager weatherManager, PortfolioApp portfolioApp) {
        weatherManager.mPortfolioApp = portfolioApp;
    }

    public static void setLocationSource(WeatherManager weatherManager, LocationSource locationSource) {
        weatherManager.mLocationSource = locationSource;
    }

    public static void setDianaPresetRepository(WeatherManager weatherManager, DianaPresetRepository dianaPresetRepository) {
        weatherManager.mDianaPresetRepository = dianaPresetRepository;
    }

    public static void setUserRepository(WeatherManager weatherManager, UserRepository userRepository) {
        weatherManager.mUserRepository = userRepository;
    }

    public static void setCustomizeRealDataRepository(WeatherManager weatherManager, CustomizeRealDataRepository customizeRealDataRepository) {
        weatherManager.mCustomizeRealDataRepository = customizeRealDataRepository;
    }

    public static void setApiServiceV2(WeatherManager weatherManager, ApiServiceV2 apiServiceV2) {
        weatherManager.mApiServiceV2 = apiServiceV2;
    }

    /**
     * Fields are assigned in this order: app, API service, location source, user repository,
     * customize repository, preset repository. A provider that throws leaves the later fields
     * unset.
     */
    public void injectFields(WeatherManager weatherManager) {
        setPortfolioApp(weatherManager, this.mPortfolioAppProvider.get());
        setApiServiceV2(weatherManager, this.mApiServiceV2Provider.get());
        setLocationSource(weatherManager, this.locationSourceProvider.get());
        setUserRepository(weatherManager, this.mUserRepositoryProvider.get());
        setCustomizeRealDataRepository(weatherManager, this.customizeRealDataRepositoryProvider.get());
        setDianaPresetRepository(weatherManager, this.dianaPresetRepositoryProvider.get());
    }

    @Override
    public void injectMembers(Object instance) {
        // An instance that is not a WeatherManager fails here with ClassCastException before any
        // field is set.
        injectFields((WeatherManager) instance);
    }
}
