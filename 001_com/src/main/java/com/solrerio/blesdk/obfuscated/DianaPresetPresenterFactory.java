/*
 * A Dagger factory that builds a new DianaSyncUseCase on each get() call from twelve injected
 * Providers. The factory only stores the Providers; nothing is resolved until get(), which goes
 * through createPresenter to the static newInstance. newInstance calls get() once on each
 * Provider, in parameter order, and passes the results by position to the use case constructor.
 * The constructor and create take the same twelve Providers in the same order.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.source.AlarmsRepository;
import com.portfolio.platform.data.source.DeviceRepository;
import com.portfolio.platform.data.source.DianaPresetRepository;
import com.portfolio.platform.data.source.WatchFaceRepository;
import com.portfolio.platform.data.source.local.diana.notification.NotificationSettingsDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DianaPresetPresenterFactory implements Factory<DianaSyncUseCase> {
    /**
     * Each field holds the Provider of its declared type parameter. That type, not the field name,
     * decides which constructor slot the field feeds.
     */
    private final Provider<AlarmsRepository> alarmsRepository;
    private final Provider<VerifySecretKeyUseCase> complicationRepository;
    private final Provider<DeviceRepository> deviceRepository;
    private final Provider<DianaPresetRepository> dianaPresetRepository;
    private final Provider<GetAllContactGroupsUseCase> fileRepository;
    private final Provider<PortfolioApp> mAppProvider;
    private final Provider<NotificationSettingsDatabase> notificationSettingsDatabase;
    private final Provider<SharedPreferencesManager> profileRepository;
    private final Provider<AnalyticsHelper> settingsRepository;
    private final Provider<UpdateFirmwareUseCase> shortcutRepository;
    private final Provider<GetApp> themeRepository;
    private final Provider<WatchFaceRepository> watchFaceRepository;

    /**
     * Only stores the references; a null Provider is not checked here and surfaces later, when
     * newInstance calls get() on it.
     */
    public DianaPresetPresenterFactory(Provider<DianaPresetRepository> dianaPresetRepository, Provider<SharedPreferencesManager> profileRepository, Provider<GetApp> themeRepository, Provider<PortfolioApp> mAppProvider, Provider<DeviceRepository> deviceRepository, Provider<NotificationSettingsDatabase> notificationSettingsDatabase, Provider<GetAllContactGroupsUseCase> fileRepository, Provider<VerifySecretKeyUseCase> complicationRepository, Provider<UpdateFirmwareUseCase> shortcutRepository, Provider<AnalyticsHelper> settingsRepository, Provider<WatchFaceRepository> watchFaceRepository, Provider<AlarmsRepository> alarmsRepository) {
        this.dianaPresetRepository = dianaPresetRepository;
        this.profileRepository = profileRepository;
        this.themeRepository = themeRepository;
        this.mAppProvider = mAppProvider;
        this.deviceRepository = deviceRepository;
        this.notificationSettingsDatabase = notificationSettingsDatabase;
        this.fileRepository = fileRepository;
        this.complicationRepository = complicationRepository;
        this.shortcutRepository = shortcutRepository;
        this.settingsRepository = settingsRepository;
        this.watchFaceRepository = watchFaceRepository;
        this.alarmsRepository = alarmsRepository;
    }

    /**
     * Static way to obtain the factory; it is equivalent to calling the constructor with the same
     * arguments in the same order.
     */
    public static DianaPresetPresenterFactory create(Provider<DianaPresetRepository> dianaPresetRepository, Provider<SharedPreferencesManager> profileRepository, Provider<GetApp> themeRepository, Provider<PortfolioApp> mAppProvider, Provider<DeviceRepository> deviceRepository, Provider<NotificationSettingsDatabase> notificationSettingsDatabase, Provider<GetAllContactGroupsUseCase> fileRepository, Provider<VerifySecretKeyUseCase> complicationRepository, Provider<UpdateFirmwareUseCase> shortcutRepository, Provider<AnalyticsHelper> settingsRepository, Provider<WatchFaceRepository> watchFaceRepository, Provider<AlarmsRepository> alarmsRepository) {
        return new DianaPresetPresenterFactory(dianaPresetRepository, profileRepository, themeRepository, mAppProvider, deviceRepository, notificationSettingsDatabase, fileRepository, complicationRepository, shortcutRepository, settingsRepository, watchFaceRepository, alarmsRepository);
    }

    /**
     * Resolves all twelve Providers at call time, so whatever each Provider returns, a new object
     * or a shared one, is what the use case receives. The arguments are passed by position, so
     * their order must follow the DianaSyncUseCase constructor's parameters.
     */
    public static DianaSyncUseCase newInstance(Provider<DianaPresetRepository> dianaPresetRepository, Provider<SharedPreferencesManager> profileRepository, Provider<GetApp> themeRepository, Provider<PortfolioApp> mAppProvider, Provider<DeviceRepository> deviceRepository, Provider<NotificationSettingsDatabase> notificationSettingsDatabase, Provider<GetAllContactGroupsUseCase> fileRepository, Provider<VerifySecretKeyUseCase> complicationRepository, Provider<UpdateFirmwareUseCase> shortcutRepository, Provider<AnalyticsHelper> settingsRepository, Provider<WatchFaceRepository> watchFaceRepository, Provider<AlarmsRepository> alarmsRepository) {
        return new DianaSyncUseCase(dianaPresetRepository.get(), profileRepository.get(), themeRepository.get(), mAppProvider.get(), deviceRepository.get(), notificationSettingsDatabase.get(), fileRepository.get(), complicationRepository.get(), shortcutRepository.get(), settingsRepository.get(), watchFaceRepository.get(), alarmsRepository.get());
    }

    /**
     * Feeds the stored Providers to newInstance in the constructor's parameter order.
     */
    public DianaSyncUseCase createPresenter() {
        return newInstance(this.dianaPresetRepository, this.profileRepository, this.themeRepository, this.mAppProvider, this.deviceRepository, this.notificationSettingsDatabase, this.fileRepository, this.complicationRepository, this.shortcutRepository, this.settingsRepository, this.watchFaceRepository, this.alarmsRepository);
    }

    @Override
    public DianaSyncUseCase get() {
        return createPresenter();
    }
}
