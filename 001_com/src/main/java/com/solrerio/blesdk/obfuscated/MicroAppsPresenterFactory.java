/*
 * The presenter factory pulls the view and the category repository from their providers and hands
 * both to the presenter constructor through newInstance.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.CategoryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new MicroAppsPresenter on every get.
 */
public final class MicroAppsPresenterFactory implements Factory<MicroAppsPresenter> {
    private final Provider<MicroAppContract.View2> viewProvider;
    private final Provider<CategoryRepository> categoryRepositoryProvider;

    public MicroAppsPresenterFactory(Provider<MicroAppContract.View2> viewProvider, Provider<CategoryRepository> categoryRepositoryProvider) {
        this.viewProvider = viewProvider;
        this.categoryRepositoryProvider = categoryRepositoryProvider;
    }

    @Override
    public MicroAppsPresenter get() {
        // Providers are read in constructor order, view first, and are resolved on every call.
        return newInstance(viewProvider.get(), categoryRepositoryProvider.get());
    }

    /**
     * create only wraps the providers, and nothing is resolved until get.
     */
    public static MicroAppsPresenterFactory create(Provider<MicroAppContract.View2> viewProvider, Provider<CategoryRepository> categoryRepositoryProvider) {
        return new MicroAppsPresenterFactory(viewProvider, categoryRepositoryProvider);
    }

    /**
     * The presenter built here is not yet bound to its view; bindView runs only when
     * MicroAppsPresenterMembersInjector injects it.
     */
    public static MicroAppsPresenter newInstance(MicroAppContract.View2 view, CategoryRepository categoryRepository) {
        return new MicroAppsPresenter(view, categoryRepository);
    }
}
