/*
 * Creates DianaCustomizeViewModel instances from six repository providers: presets, complications,
 * complication last settings, watch apps, watch-app last settings and watch faces. create wraps
 * the providers in a new factory. get() goes through provideInstance to newViewModel, which
 * resolves each provider once and constructs a new view model. Unlike the presenter factories in
 * this package, no member-injection step follows construction.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.ComplicationLastSettingRepository;
import com.portfolio.platform.data.source.ComplicationRepository;
import com.portfolio.platform.data.source.DianaPresetRepository;
import com.portfolio.platform.data.source.WatchAppLastSettingRepository;
import com.portfolio.platform.data.source.WatchAppRepository;
import com.portfolio.platform.data.source.WatchFaceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PresetPresenterFactory implements Factory<DianaCustomizeViewModel> {
    /**
     * Fields are final, so the provider set is fixed for the factory's lifetime.
     */
    private final Provider<DianaPresetRepository> mDianaPresetRepositoryProvider;
    private final Provider<ComplicationRepository> mComplicationRepositoryProvider;
    private final Provider<ComplicationLastSettingRepository> mComplicationLastSettingRepositoryProvider;
    private final Provider<WatchAppRepository> mWatchAppRepositoryProvider;
    private final Provider<WatchAppLastSettingRepository> mWatchAppLastSettingRepositoryProvider;
    private final Provider<WatchFaceRepository> mWatchFaceRepositoryProvider;

    /**
     * Stores the providers positionally; no provider is queried until a view model is requested.
     */
    public PresetPresenterFactory(Provider<DianaPresetRepository> provider, Provider<ComplicationRepository> provider2, Provider<ComplicationLastSettingRepository> provider3, Provider<WatchAppRepository> provider4, Provider<WatchAppLastSettingRepository> provider5, Provider<WatchFaceRepository> provider6) {
        this.mDianaPresetRepositoryProvider = provider;
        this.mComplicationRepositoryProvider = provider2;
        this.mComplicationLastSettingRepositoryProvider = provider3;
        this.mWatchAppRepositoryProvider = provider4;
        this.mWatchAppLastSettingRepositoryProvider = provider5;
        this.mWatchFaceRepositoryProvider = provider6;
    }

    /**
     * Takes providers rather than values and calls get() on each in argument order. Calling it
     * twice builds two view models, sharing only what the providers themselves share.
     */
    public static DianaCustomizeViewModel newViewModel(Provider<DianaPresetRepository> provider, Provider<ComplicationRepository> provider2, Provider<ComplicationLastSettingRepository> provider3, Provider<WatchAppRepository> provider4, Provider<WatchAppLastSettingRepository> provider5, Provider<WatchFaceRepository> provider6) {
        return new DianaCustomizeViewModel(provider.get(), provider2.get(), provider3.get(), provider4.get(), provider5.get(), provider6.get());
    }

    /**
     * Static alternative to the constructor with the same argument order; it resolves nothing.
     */
    public static PresetPresenterFactory create(Provider<DianaPresetRepository> provider, Provider<ComplicationRepository> provider2, Provider<ComplicationLastSettingRepository> provider3, Provider<WatchAppRepository> provider4, Provider<WatchAppLastSettingRepository> provider5, Provider<WatchFaceRepository> provider6) {
        return new PresetPresenterFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    /**
     * Forwards the stored providers in field order.
     */
    public DianaCustomizeViewModel provideInstance() {
        return newViewModel(this.mDianaPresetRepositoryProvider, this.mComplicationRepositoryProvider, this.mComplicationLastSettingRepositoryProvider, this.mWatchAppRepositoryProvider, this.mWatchAppLastSettingRepositoryProvider, this.mWatchFaceRepositoryProvider);
    }

    /**
     * Returns a new view model on every call.
     */
    @Override
    public DianaCustomizeViewModel get() {
        return provideInstance();
    }
}
