/*
 * A Dagger factory that builds a new HybridSyncUseCase on each get() call from eight injected
 * Providers. Construction and create only store the Providers. get() goes through createPresenter
 * to the static newInstance, which resolves every Provider once and passes the results by position
 * to the use case constructor.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.source.AlarmsRepository;
import com.portfolio.platform.data.source.DeviceRepository;
import com.portfolio.platform.data.source.HybridPresetRepository;
import com.portfolio.platform.data.source.MicroAppRepository;
import com.portfolio.platform.data.source.NotificationsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HybridSyncUseCaseFactory implements Factory<HybridSyncUseCase> {
    /**
     * Each field holds the Provider of its declared type parameter, and that type decides which
     * constructor slot it feeds.
     */
    private final Provider<AlarmsRepository> alarmsRepository;
    private final Provider<DeviceRepository> deviceRepository;
    private final Provider<HybridPresetRepository> hybridPresetRepository;
    private final Provider<MicroAppRepository> microAppRepository;
    private final Provider<PortfolioApp> mAppProvider;
    private final Provider<NotificationsRepository> notificationsRepository;
    private final Provider<SharedPreferencesManager> profileRepository;
    private final Provider<AnalyticsHelper> settingsRepository;

    /**
     * Stores references only; a null Provider goes unnoticed until newInstance calls get() on it.
     */
    public HybridSyncUseCaseFactory(Provider<MicroAppRepository> microAppRepository, Provider<SharedPreferencesManager> profileRepository, Provider<DeviceRepository> deviceRepository, Provider<PortfolioApp> mAppProvider, Provider<HybridPresetRepository> hybridPresetRepository, Provider<NotificationsRepository> notificationsRepository, Provider<AnalyticsHelper> settingsRepository, Provider<AlarmsRepository> alarmsRepository) {
        this.microAppRepository = microAppRepository;
        this.profileRepository = profileRepository;
        this.deviceRepository = deviceRepository;
        this.mAppProvider = mAppProvider;
        this.hybridPresetRepository = hybridPresetRepository;
        this.notificationsRepository = notificationsRepository;
        this.settingsRepository = settingsRepository;
        this.alarmsRepository = alarmsRepository;
    }

    public static HybridSyncUseCaseFactory create(Provider<MicroAppRepository> microAppRepository, Provider<SharedPreferencesManager> profileRepository, Provider<DeviceRepository> deviceRepository, Provider<PortfolioApp> mAppProvider, Provider<HybridPresetRepository> hybridPresetRepository, Provider<NotificationsRepository> notificationsRepository, Provider<AnalyticsHelper> settingsRepository, Provider<AlarmsRepository> alarmsRepository) {
        return new HybridSyncUseCaseFactory(microAppRepository, profileRepository, deviceRepository, mAppProvider, hybridPresetRepository, notificationsRepository, settingsRepository, alarmsRepository);
    }

    /**
     * Resolves all eight Providers at call time, so each Provider's own scoping carries into the
     * new use case. The arguments are passed by position and must follow the HybridSyncUseCase
     * constructor's parameter order.
     */
    public static HybridSyncUseCase newInstance(Provider<MicroAppRepository> microAppRepository, Provider<SharedPreferencesManager> profileRepository, Provider<DeviceRepository> deviceRepository, Provider<PortfolioApp> mAppProvider, Provider<HybridPresetRepository> hybridPresetRepository, Provider<NotificationsRepository> notificationsRepository, Provider<AnalyticsHelper> settingsRepository, Provider<AlarmsRepository> alarmsRepository) {
        return new HybridSyncUseCase(microAppRepository.get(), profileRepository.get(), deviceRepository.get(), mAppProvider.get(), hybridPresetRepository.get(), notificationsRepository.get(), settingsRepository.get(), alarmsRepository.get());
    }

    /**
     * Hands the stored Providers to newInstance in the order that method declares.
     */
    public HybridSyncUseCase createPresenter() {
        return newInstance(this.microAppRepository, this.profileRepository, this.deviceRepository, this.mAppProvider, this.hybridPresetRepository, this.notificationsRepository, this.settingsRepository, this.alarmsRepository);
    }

    @Override
    public HybridSyncUseCase get() {
        return createPresenter();
    }
}
