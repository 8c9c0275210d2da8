/*
 * Builds HomeDianaCustomizePresenter instances as a Dagger Factory. The constructor only stores
 * ten providers. Each get() goes through provideInstance to provideCustomizePresenter, which takes
 * one value from every provider, constructs the presenter with newPresenter and runs
 * HomeDianaCustomizePresenterMembersInjector.injectPresenter on it before returning it. Nothing is
 * cached here, so every get() constructs a new presenter, though the providers may hand back
 * shared dependencies.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.source.ComplicationRepository;
import com.portfolio.platform.data.source.DianaPresetRepository;
import com.portfolio.platform.data.source.UserRepository;
import com.portfolio.platform.data.source.WatchAppRepository;
import com.portfolio.platform.data.source.WatchFaceRepository;
import com.portfolio.platform.data.source.interfaces.CustomizeRealDataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomizeDetailPresenterFactory implements Factory<HomeDianaCustomizePresenter> {
    /**
     * The providers are queried lazily, one get() each per presenter built, in the same order as
     * the presenter's constructor parameters.
     */
    private Provider<CustomizeContract.View2> mViewProvider;
    private Provider<WatchAppRepository> mWatchAppRepositoryProvider;
    private Provider<ComplicationRepository> mComplicationRepositoryProvider;
    private Provider<DianaPresetRepository> mDianaPresetRepositoryProvider;
    private Provider<SetDianaPresetToWatchUseCase> mSetPresetUseCaseProvider;
    private Provider<CustomizeComplicationTextProvider> mComplicationTextProvider;
    private Provider<CustomizeRealDataRepository> mCustomizeRealDataRepositoryProvider;
    private Provider<UserRepository> mUserRepositoryProvider;
    private Provider<WatchFaceRepository> mWatchFaceRepositoryProvider;
    private Provider<PortfolioApp> mAppProvider;

    /**
     * Stores the providers without resolving them, so creating this factory touches none of the
     * repositories or the app object.
     */
    public CustomizeDetailPresenterFactory(Provider<CustomizeContract.View2> mViewProvider,
            Provider<WatchAppRepository> mWatchAppRepositoryProvider,
            Provider<ComplicationRepository> mComplicationRepositoryProvider,
            Provider<DianaPresetRepository> mDianaPresetRepositoryProvider,
            Provider<SetDianaPresetToWatchUseCase> mSetPresetUseCaseProvider,
            Provider<CustomizeComplicationTextProvider> mComplicationTextProvider,
            Provider<CustomizeRealDataRepository> mCustomizeRealDataRepositoryProvider,
            Provider<UserRepository> mUserRepositoryProvider,
            Provider<WatchFaceRepository> mWatchFaceRepositoryProvider, Provider<PortfolioApp> mAppProvider) {
        // No null check is made on any provider; a null provider fails only when
        // provideCustomizePresenter calls get() on it.
        this.mViewProvider = mViewProvider;
        this.mWatchAppRepositoryProvider = mWatchAppRepositoryProvider;
        this.mComplicationRepositoryProvider = mComplicationRepositoryProvider;
        this.mDianaPresetRepositoryProvider = mDianaPresetRepositoryProvider;
        this.mSetPresetUseCaseProvider = mSetPresetUseCaseProvider;
        this.mComplicationTextProvider = mComplicationTextProvider;
        this.mCustomizeRealDataRepositoryProvider = mCustomizeRealDataRepositoryProvider;
        this.mUserRepositoryProvider = mUserRepositoryProvider;
        this.mWatchFaceRepositoryProvider = mWatchFaceRepositoryProvider;
        this.mAppProvider = mAppProvider;
    }

    /**
     * Plain construction from already-resolved dependencies. Unlike provideCustomizePresenter, it
     * skips injectPresenter, so a caller using it directly gets a presenter that has not been
     * through that step.
     */
    public static HomeDianaCustomizePresenter newPresenter(CustomizeContract.View2 view2, WatchAppRepository watchAppRepository, ComplicationRepository complicationRepository, DianaPresetRepository dianaPresetRepository, SetDianaPresetToWatchUseCase setDianaPresetToWatchUseCase, CustomizeComplicationTextProvider customizeComplicationTextProvider, CustomizeRealDataRepository customizeRealDataRepository, UserRepository userRepository, WatchFaceRepository watchFaceRepository, PortfolioApp portfolioApp) {
        return new HomeDianaCustomizePresenter(view2, watchAppRepository, complicationRepository, dianaPresetRepository, setDianaPresetToWatchUseCase, customizeComplicationTextProvider, customizeRealDataRepository, userRepository, watchFaceRepository, portfolioApp);
    }

    /**
     * Static, so it works without a factory instance. Java evaluates the ten provider.get() calls
     * left to right, from the view first to the app last, matching newPresenter's parameter list.
     */
    public static HomeDianaCustomizePresenter provideCustomizePresenter(Provider<CustomizeContract.View2> provider, Provider<WatchAppRepository> provider2, Provider<ComplicationRepository> provider3, Provider<DianaPresetRepository> provider4, Provider<SetDianaPresetToWatchUseCase> provider5, Provider<CustomizeComplicationTextProvider> provider6, Provider<CustomizeRealDataRepository> provider7, Provider<UserRepository> provider8, Provider<WatchFaceRepository> provider9, Provider<PortfolioApp> provider10) {
        HomeDianaCustomizePresenter presenter = newPresenter(provider.get(), provider2.get(), provider3.get(), provider4.get(), provider5.get(), provider6.get(), provider7.get(), provider8.get(), provider9.get(), provider10.get());
        // HomeDianaCustomizePresenterMembersInjector.injectPresenter runs before the presenter is returned, so
        // callers receive it only after that step.
        HomeDianaCustomizePresenterMembersInjector.injectPresenter(presenter);
        return presenter;
    }

    /**
     * Forwards the stored providers in constructor order.
     */
    public HomeDianaCustomizePresenter provideInstance() {
        return provideCustomizePresenter(this.mViewProvider, this.mWatchAppRepositoryProvider, this.mComplicationRepositoryProvider, this.mDianaPresetRepositoryProvider, this.mSetPresetUseCaseProvider, this.mComplicationTextProvider, this.mCustomizeRealDataRepositoryProvider, this.mUserRepositoryProvider, this.mWatchFaceRepositoryProvider, this.mAppProvider);
    }

    /**
     * Dagger's entry point; every call builds and injects a fresh presenter through
     * provideInstance.
     */
    @Override
    public HomeDianaCustomizePresenter get() {
        return provideInstance();
    }
}
