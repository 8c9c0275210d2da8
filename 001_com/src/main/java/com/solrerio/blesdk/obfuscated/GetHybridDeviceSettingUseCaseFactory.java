/*
 * Dependency-injection factory building a GetHybridDeviceSettingUseCase from six repository
 * providers: presets, micro apps, devices, notifications, categories and alarms. The constructor
 * stores them, and every get call passes them through provideInstance, which resolves each
 * provider once and constructs a new use case.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.AlarmsRepository;
import com.portfolio.platform.data.source.CategoryRepository;
import com.portfolio.platform.data.source.DeviceRepository;
import com.portfolio.platform.data.source.HybridPresetRepository;
import com.portfolio.platform.data.source.MicroAppRepository;
import com.portfolio.platform.data.source.NotificationsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetHybridDeviceSettingUseCaseFactory implements Factory {

    private final Provider<AlarmsRepository> alarmsRepository;

    private final Provider<CategoryRepository> categoryRepository;

    private final Provider<DeviceRepository> deviceRepository;

    private final Provider<HybridPresetRepository> hybridPresetRepository;

    private final Provider<MicroAppRepository> microAppRepository;

    private final Provider<NotificationsRepository> notificationsRepository;

    /**
     * Parameter order, presets first and alarms last, is the order provideInstance passes to the
     * use-case constructor, not the field order.
     */
    public GetHybridDeviceSettingUseCaseFactory(Provider<HybridPresetRepository> provider, Provider<MicroAppRepository> provider2, Provider<DeviceRepository> provider3, Provider<NotificationsRepository> provider4, Provider<CategoryRepository> provider5, Provider<AlarmsRepository> provider6) {
        this.hybridPresetRepository = provider;
        this.microAppRepository = provider2;
        this.deviceRepository = provider3;
        this.notificationsRepository = provider4;
        this.categoryRepository = provider5;
        this.alarmsRepository = provider6;
    }

    /**
     * Resolves the six providers left to right; a provider that throws stops construction before
     * the use case exists.
     */
    public static GetHybridDeviceSettingUseCase provideInstance(Provider<HybridPresetRepository> provider, Provider<MicroAppRepository> provider2, Provider<DeviceRepository> provider3, Provider<NotificationsRepository> provider4, Provider<CategoryRepository> provider5, Provider<AlarmsRepository> provider6) {
        return new GetHybridDeviceSettingUseCase(provider.get(), provider2.get(), provider3.get(), provider4.get(), provider5.get(), provider6.get());
    }

    /**
     * Static creation path for generated code; only stores the providers.
     */
    public static GetHybridDeviceSettingUseCaseFactory create(Provider<HybridPresetRepository> provider, Provider<MicroAppRepository> provider2, Provider<DeviceRepository> provider3, Provider<NotificationsRepository> provider4, Provider<CategoryRepository> provider5, Provider<AlarmsRepository> provider6) {
        return new GetHybridDeviceSettingUseCaseFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    public GetHybridDeviceSettingUseCase createGetHybridDeviceSettingUseCase() {
        return provideInstance(this.hybridPresetRepository, this.microAppRepository, this.deviceRepository, this.notificationsRepository, this.categoryRepository, this.alarmsRepository);
    }

    @Override
    public Object get() {
        // Each call builds a separate use-case instance.
        return createGetHybridDeviceSettingUseCase();
    }
}
