/*
 * Creates HybridCustomizeEditPresenter objects for the dependency graph. get() pulls the view, the
 * preset-to-watch use case and the shared-preferences manager from their providers, builds the
 * presenter through the static create, and then passes it to
 * HybridCustomizeEditPresenterMembersInjector.injectPresenter, which calls setupPresenter. Every
 * get() yields a new presenter.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds HybridCustomizeEditPresenter from its constructor's providers and sets it up, in the
 * generated shape of its neighbours.
 */
public final class HybridCustomizeEditPresenterFactory implements Factory<HybridCustomizeEditPresenter> {
    private final Provider<CustomizeEditContract.View> viewProvider;
    private final Provider<SetHybridPresetToWatchUseCase> setHybridPresetToWatchUseCaseProvider;
    private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

    public HybridCustomizeEditPresenterFactory(Provider<CustomizeEditContract.View> viewProvider, Provider<SetHybridPresetToWatchUseCase> setHybridPresetToWatchUseCaseProvider, Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
        this.viewProvider = viewProvider;
        this.setHybridPresetToWatchUseCaseProvider = setHybridPresetToWatchUseCaseProvider;
        this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
    }

    @Override
    public HybridCustomizeEditPresenter get() {
        HybridCustomizeEditPresenter presenter = create(viewProvider.get(), setHybridPresetToWatchUseCaseProvider.get(), sharedPreferencesManagerProvider.get());
        // A presenter made by create alone has not had setupPresenter called, so any caller that
        // bypasses get() must run this step itself.
        HybridCustomizeEditPresenterMembersInjector.injectPresenter(presenter);
        return presenter;
    }

    /**
     * Static, so it can be used without a factory instance, and it only calls the constructor.
     */
    public static HybridCustomizeEditPresenter create(CustomizeEditContract.View view, SetHybridPresetToWatchUseCase setHybridPresetToWatchUseCase, SharedPreferencesManager sharedPreferencesManager) {
        return new HybridCustomizeEditPresenter(view, setHybridPresetToWatchUseCase, sharedPreferencesManager);
    }
}
