/*
 * Stores six providers and reads them only inside get, so each call takes their current values and
 * returns a new presenter. get first calls the static create, which is only the constructor call,
 * then runs the members injector so the view is attached before the presenter is returned. A
 * presenter obtained through create alone has no view attached.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.source.HybridPresetRepository;
import com.portfolio.platform.data.source.MicroAppRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds HomeHybridCustomizePresenter from its constructor's providers and attaches it, in the
 * generated shape of its neighbours.
 */
public final class HomeHybridCustomizePresenterFactory implements Factory<HomeHybridCustomizePresenter> {
    private final Provider<PortfolioApp> appProvider;
    private final Provider<PresetEditContract.View2> viewProvider;
    private final Provider<MicroAppRepository> microAppRepositoryProvider;
    private final Provider<HybridPresetRepository> hybridPresetRepositoryProvider;
    private final Provider<SetHybridPresetToWatchUseCase> setHybridPresetToWatchUseCaseProvider;
    private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

    /**
     * The provider order here matches create and the presenter constructor: app, view, micro-app
     * repository, preset repository, use case, preferences.
     */
    public HomeHybridCustomizePresenterFactory(Provider<PortfolioApp> appProvider, Provider<PresetEditContract.View2> viewProvider, Provider<MicroAppRepository> microAppRepositoryProvider, Provider<HybridPresetRepository> hybridPresetRepositoryProvider, Provider<SetHybridPresetToWatchUseCase> setHybridPresetToWatchUseCaseProvider, Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
        this.appProvider = appProvider;
        this.viewProvider = viewProvider;
        this.microAppRepositoryProvider = microAppRepositoryProvider;
        this.hybridPresetRepositoryProvider = hybridPresetRepositoryProvider;
        this.setHybridPresetToWatchUseCaseProvider = setHybridPresetToWatchUseCaseProvider;
        this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
    }

    @Override
    public HomeHybridCustomizePresenter get() {
        HomeHybridCustomizePresenter presenter = create(appProvider.get(), viewProvider.get(), microAppRepositoryProvider.get(), hybridPresetRepositoryProvider.get(), setHybridPresetToWatchUseCaseProvider.get(), sharedPreferencesManagerProvider.get());
        // Runs only after construction has finished, so attachView sees a fully built presenter.
        HomeHybridCustomizePresenterMembersInjector.injectPresenter(presenter);
        return presenter;
    }

    /**
     * Has no attach step; to attach the view, the caller has to run
     * HomeHybridCustomizePresenterMembersInjector.injectPresenter itself.
     */
    public static HomeHybridCustomizePresenter create(PortfolioApp app, PresetEditContract.View2 view, MicroAppRepository microAppRepository, HybridPresetRepository hybridPresetRepository, SetHybridPresetToWatchUseCase setHybridPresetToWatchUseCase, SharedPreferencesManager sharedPreferencesManager) {
        return new HomeHybridCustomizePresenter(app, view, microAppRepository, hybridPresetRepository, setHybridPresetToWatchUseCase, sharedPreferencesManager);
    }
}
