/*
 * Dagger members injector for ComplicationCommuteTimeService. It keeps one Provider per
 * dependency, and on injectMembers it pulls a value from each and writes it into the service's
 * fields. The location source goes through LocationServiceMembersInjector's shared static setter
 * because that field lives on BaseLocationService. The other five values use the static setters in
 * this class. Several provider names do not match the field they feed, so the setters are the
 * place to read the real targets.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.LocationSource;
import com.portfolio.platform.data.source.DianaPresetRepository;
import com.portfolio.platform.service.complicationapp.commute.ComplicationCommuteTimeService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ComplicationCommuteTimeServiceMembersInjector implements MembersInjector<ComplicationCommuteTimeService> {
    private Provider<LocationSource> locationSourceProvider;
    private Provider<SharedPreferencesManager> mSharedPreferencesManagerProvider;
    /**
     * Despite its name, this provider supplies a LocalBroadcastManager, which is stored in the
     * service's complicationCache field.
     */
    private Provider<LocalBroadcastManager> commuteInfoProvider;
    private Provider<PortfolioApp> mPortfolioAppProvider;
    /**
     * Supplies the TravelTimeUseCase that ends up in mDurationUtils.
     */
    private Provider<TravelTimeUseCase> commuteSettingsProvider;
    private Provider<DianaPresetRepository> dianaPresetRepositoryProvider;

    public ComplicationCommuteTimeServiceMembersInjector(Provider<LocationSource> locationSourceProvider,
            Provider<SharedPreferencesManager> mSharedPreferencesManagerProvider,
            Provider<LocalBroadcastManager> commuteInfoProvider, Provider<PortfolioApp> mPortfolioAppProvider,
            Provider<TravelTimeUseCase> commuteSettingsProvider,
            Provider<DianaPresetRepository> dianaPresetRepositoryProvider) {
        this.locationSourceProvider = locationSourceProvider;
        this.mSharedPreferencesManagerProvider = mSharedPreferencesManagerProvider;
        this.commuteInfoProvider = commuteInfoProvider;
        this.mPortfolioAppProvider = mPortfolioAppProvider;
        this.commuteSettingsProvider = commuteSettingsProvider;
        this.dianaPresetRepositoryProvider = dianaPresetRepositoryProvider;
    }

    @Override
    public void injectMembers(ComplicationCommuteTimeService complicationCommuteTimeService) {
        injectFields(complicationCommuteTimeService);
    }

    public void injectFields(ComplicationCommuteTimeService complicationCommuteTimeService) {
        // Each get() runs just before its setter. If a provider throws, the fields set earlier
        // stay set and the later ones stay unset. Injection must finish before the service calls
        // getLocationSource, which throws while locationSource is null.
        LocationServiceMembersInjector.injectLocationSource(complicationCommuteTimeService, locationSourceProvider.get());
        injectSharedPreferencesManager(complicationCommuteTimeService, mSharedPreferencesManagerProvider.get());
        injectCommuteInfo(complicationCommuteTimeService, commuteInfoProvider.get());
        injectPortfolioApp(complicationCommuteTimeService, mPortfolioAppProvider.get());
        injectCommuteSettings(complicationCommuteTimeService, commuteSettingsProvider.get());
        injectDianaPresetRepository(complicationCommuteTimeService, dianaPresetRepositoryProvider.get());
    }

    /**
     * The static setters write one field each with no null check, so other code can assign a
     * single field without building this injector.
     */
    public static void injectSharedPreferencesManager(ComplicationCommuteTimeService complicationCommuteTimeService, SharedPreferencesManager sharedPreferencesManager) {
        complicationCommuteTimeService.mSharedPreferencesManager = sharedPreferencesManager;
    }

    /**
     * The parameter name and the target field differ: commuteInfo goes to complicationCache.
     */
    public static void injectCommuteInfo(ComplicationCommuteTimeService complicationCommuteTimeService, LocalBroadcastManager commuteInfo) {
        complicationCommuteTimeService.complicationCache = commuteInfo;
    }

    public static void injectPortfolioApp(ComplicationCommuteTimeService complicationCommuteTimeService, PortfolioApp portfolioApp) {
        complicationCommuteTimeService.mPortfolioApp = portfolioApp;
    }

    /**
     * commuteSettings goes to mDurationUtils.
     */
    public static void injectCommuteSettings(ComplicationCommuteTimeService complicationCommuteTimeService, TravelTimeUseCase commuteSettings) {
        complicationCommuteTimeService.mDurationUtils = commuteSettings;
    }

    /**
     * Fills the preset repository field that the commute complication reads.
     */
    public static void injectDianaPresetRepository(ComplicationCommuteTimeService complicationCommuteTimeService, DianaPresetRepository dianaPresetRepository) {
        complicationCommuteTimeService.mDianaPresetRepository = dianaPresetRepository;
    }
}
