/*
 * Creates DianaCustomizeEditPresenter instances from five providers: the edit view, the user
 * repository, an Integer position, the preset use case and the complication text provider. Each
 * get() runs provideCustomizePresenter. It unboxes the position, constructs the presenter through
 * newPresenter and calls CustomizePresenterInjector.injectBindView. As a result, the presenter's
 * bindView has run before any caller receives it.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomizePresenterFactory implements Factory<DianaCustomizeEditPresenter> {
    private Provider<DianaCustomizeEditContract.DianaCustomizeEditView> mViewProvider;
    private Provider<UserRepository> mUserRepositoryProvider;
    /**
     * Supplies a boxed Integer. provideCustomizePresenter unboxes it with intValue(), so a
     * provider returning null throws NullPointerException.
     */
    private Provider<Integer> mPositionProvider;
    private Provider<SetDianaPresetToWatchUseCase> mSetPresetUseCaseProvider;
    private Provider<CustomizeComplicationTextProvider> mComplicationTextProvider;

    public CustomizePresenterFactory(Provider<DianaCustomizeEditContract.DianaCustomizeEditView> mViewProvider,
            Provider<UserRepository> mUserRepositoryProvider, Provider<Integer> mPositionProvider,
            Provider<SetDianaPresetToWatchUseCase> mSetPresetUseCaseProvider,
            Provider<CustomizeComplicationTextProvider> mComplicationTextProvider) {
        this.mViewProvider = mViewProvider;
        this.mUserRepositoryProvider = mUserRepositoryProvider;
        this.mPositionProvider = mPositionProvider;
        this.mSetPresetUseCaseProvider = mSetPresetUseCaseProvider;
        this.mComplicationTextProvider = mComplicationTextProvider;
    }

    /**
     * Construction only; bindView is not called here.
     */
    public static DianaCustomizeEditPresenter newPresenter(DianaCustomizeEditContract.DianaCustomizeEditView dianaCustomizeEditView, UserRepository userRepository, int i, SetDianaPresetToWatchUseCase setDianaPresetToWatchUseCase, CustomizeComplicationTextProvider customizeComplicationTextProvider) {
        return new DianaCustomizeEditPresenter(dianaCustomizeEditView, userRepository, i, setDianaPresetToWatchUseCase, customizeComplicationTextProvider);
    }

    public static DianaCustomizeEditPresenter provideCustomizePresenter(Provider<DianaCustomizeEditContract.DianaCustomizeEditView> provider, Provider<UserRepository> provider2, Provider<Integer> provider3, Provider<SetDianaPresetToWatchUseCase> provider4, Provider<CustomizeComplicationTextProvider> provider5) {
        DianaCustomizeEditPresenter presenter = newPresenter(provider.get(), provider2.get(), provider3.get().intValue(), provider4.get(), provider5.get());
        // Calls the presenter's bindView immediately after construction, before the presenter is
        // returned.
        CustomizePresenterInjector.injectBindView(presenter);
        return presenter;
    }

    public DianaCustomizeEditPresenter provideInstance() {
        return provideCustomizePresenter(this.mViewProvider, this.mUserRepositoryProvider, this.mPositionProvider, this.mSetPresetUseCaseProvider, this.mComplicationTextProvider);
    }

    /**
     * Every call builds a new presenter; nothing is cached.
     */
    @Override
    public DianaCustomizeEditPresenter get() {
        return provideInstance();
    }
}
