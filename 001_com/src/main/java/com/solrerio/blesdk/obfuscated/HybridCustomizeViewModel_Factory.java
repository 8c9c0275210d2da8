/*
 * Produces HybridCustomizeViewModel instances from three repository providers: hybrid presets,
 * last micro-app settings and micro-apps. get() reads each provider once, in that order, and
 * passes the values to newInstance, which calls the view-model constructor. create wraps three
 * providers into a factory. newInstance builds a view model from repositories already in hand,
 * without any factory.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.HybridPresetRepository;
import com.portfolio.platform.data.source.MicroAppLastSettingRepository;
import com.portfolio.platform.data.source.MicroAppRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new HybridCustomizeViewModel on every get.
 */
public final class HybridCustomizeViewModel_Factory implements Factory<HybridCustomizeViewModel> {
    private final Provider<HybridPresetRepository> hybridPresetRepositoryProvider;
    private final Provider<MicroAppLastSettingRepository> microAppLastSettingRepositoryProvider;
    private final Provider<MicroAppRepository> microAppRepositoryProvider;

    public HybridCustomizeViewModel_Factory(Provider<HybridPresetRepository> hybridPresetRepositoryProvider,
            Provider<MicroAppLastSettingRepository> microAppLastSettingRepositoryProvider,
            Provider<MicroAppRepository> microAppRepositoryProvider) {
        this.hybridPresetRepositoryProvider = hybridPresetRepositoryProvider;
        this.microAppLastSettingRepositoryProvider = microAppLastSettingRepositoryProvider;
        this.microAppRepositoryProvider = microAppRepositoryProvider;
    }

    @Override
    public HybridCustomizeViewModel get() {
        // Every call asks each provider again, so the repositories are whatever the providers hand
        // out at that moment, shared or not.
        return newInstance(hybridPresetRepositoryProvider.get(), microAppLastSettingRepositoryProvider.get(),
                microAppRepositoryProvider.get());
    }

    public static HybridCustomizeViewModel_Factory create(Provider<HybridPresetRepository> hybridPresetRepositoryProvider,
            Provider<MicroAppLastSettingRepository> microAppLastSettingRepositoryProvider,
            Provider<MicroAppRepository> microAppRepositoryProvider) {
        return new HybridCustomizeViewModel_Factory(hybridPresetRepositoryProvider, microAppLastSettingRepositoryProvider,
                microAppRepositoryProvider);
    }

    /**
     * Static, so it can be used when the repositories are already available and no providers
     * exist.
     */
    public static HybridCustomizeViewModel newInstance(HybridPresetRepository hybridPresetRepository,
            MicroAppLastSettingRepository microAppLastSettingRepository, MicroAppRepository microAppRepository) {
        return new HybridCustomizeViewModel(hybridPresetRepository, microAppLastSettingRepository, microAppRepository);
    }
}
