/*
 * Dependency-injection factory that builds a GetDianaDeviceSettingUseCase from eleven providers
 * covering watch apps, complications, presets, categories, watch faces, app lookup, contact
 * groups, notification settings storage, shared preferences, localization and alarms. The
 * providers are stored once at construction, and each get call goes through
 * createGetDianaDeviceSettingUseCase to the static provideInstance, which pulls one value from
 * every provider and hands them to the use-case constructor. A new use case is built on every
 * call; whether its dependencies are shared between calls depends on what the providers return.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.AlarmsRepository;
import com.portfolio.platform.data.source.CategoryRepository;
import com.portfolio.platform.data.source.ComplicationRepository;
import com.portfolio.platform.data.source.DianaPresetRepository;
import com.portfolio.platform.data.source.WatchAppRepository;
import com.portfolio.platform.data.source.WatchFaceRepository;
import com.portfolio.platform.data.source.WatchLocalizationRepository;
import com.portfolio.platform.data.source.local.diana.notification.NotificationSettingsDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetDianaDeviceSettingUseCaseFactory implements Factory {

    private final Provider<AlarmsRepository> alarmsRepository;

    private final Provider<CategoryRepository> categoryRepository;

    private final Provider<ComplicationRepository> complicationRepository;

    private final Provider<DianaPresetRepository> dianaPresetRepository;

    private final Provider<GetApp> getApp;

    private final Provider<GetAllContactGroupsUseCase> getAllContactGroup;

    private final Provider<NotificationSettingsDatabase> notificationSettingsDatabase;

    private final Provider<SharedPreferencesManager> sharedPreferencesManager;

    private final Provider<WatchAppRepository> watchAppRepository;

    private final Provider<WatchFaceRepository> watchFaceRepository;

    private final Provider<WatchLocalizationRepository> watchLocalizationRepository;

    /**
     * Parameters arrive in the use case's argument order, watch apps first and alarms last, which
     * differs from the field declaration order above; each is assigned by position.
     */
    public GetDianaDeviceSettingUseCaseFactory(Provider<WatchAppRepository> provider, Provider<ComplicationRepository> provider2, Provider<DianaPresetRepository> provider3, Provider<CategoryRepository> provider4, Provider<WatchFaceRepository> provider5, Provider<GetApp> provider6, Provider<GetAllContactGroupsUseCase> provider7, Provider<NotificationSettingsDatabase> provider8, Provider<SharedPreferencesManager> provider9, Provider<WatchLocalizationRepository> provider10, Provider<AlarmsRepository> provider11) {
        this.watchAppRepository = provider;
        this.complicationRepository = provider2;
        this.dianaPresetRepository = provider3;
        this.categoryRepository = provider4;
        this.watchFaceRepository = provider5;
        this.getApp = provider6;
        this.getAllContactGroup = provider7;
        this.notificationSettingsDatabase = provider8;
        this.sharedPreferencesManager = provider9;
        this.watchLocalizationRepository = provider10;
        this.alarmsRepository = provider11;
    }

    /**
     * Static so generated code can build the use case from providers without a factory instance;
     * each provider's get is called once, left to right, and a provider that throws stops
     * construction before the use case exists.
     */
    public static GetDianaDeviceSettingUseCase provideInstance(Provider<WatchAppRepository> provider, Provider<ComplicationRepository> provider2, Provider<DianaPresetRepository> provider3, Provider<CategoryRepository> provider4, Provider<WatchFaceRepository> provider5, Provider<GetApp> provider6, Provider<GetAllContactGroupsUseCase> provider7, Provider<NotificationSettingsDatabase> provider8, Provider<SharedPreferencesManager> provider9, Provider<WatchLocalizationRepository> provider10, Provider<AlarmsRepository> provider11) {
        return new GetDianaDeviceSettingUseCase(provider.get(), provider2.get(), provider3.get(), provider4.get(), provider5.get(), provider6.get(), provider7.get(), provider8.get(), provider9.get(), provider10.get(), provider11.get());
    }

    /**
     * Only wraps the providers; nothing is resolved until get is called.
     */
    public static GetDianaDeviceSettingUseCaseFactory create(Provider<WatchAppRepository> provider, Provider<ComplicationRepository> provider2, Provider<DianaPresetRepository> provider3, Provider<CategoryRepository> provider4, Provider<WatchFaceRepository> provider5, Provider<GetApp> provider6, Provider<GetAllContactGroupsUseCase> provider7, Provider<NotificationSettingsDatabase> provider8, Provider<SharedPreferencesManager> provider9, Provider<WatchLocalizationRepository> provider10, Provider<AlarmsRepository> provider11) {
        return new GetDianaDeviceSettingUseCaseFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11);
    }

    public GetDianaDeviceSettingUseCase createGetDianaDeviceSettingUseCase() {
        return provideInstance(this.watchAppRepository, this.complicationRepository, this.dianaPresetRepository, this.categoryRepository, this.watchFaceRepository, this.getApp, this.getAllContactGroup, this.notificationSettingsDatabase, this.sharedPreferencesManager, this.watchLocalizationRepository, this.alarmsRepository);
    }

    /**
     * Raw Factory entry point; returns a newly built use case typed as Object.
     */
    @Override
    public Object get() {
        return createGetDianaDeviceSettingUseCase();
    }
}
