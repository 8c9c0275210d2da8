package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.CategoryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new MicroAppPresenter2 on every get.
 */
public final class MicroAppPresenter2Factory implements Factory<MicroAppPresenter2> {
    private final Provider<MicroAppContract.View2> viewProvider;
    private final Provider<CategoryRepository> categoryRepositoryProvider;

    public MicroAppPresenter2Factory(Provider<MicroAppContract.View2> viewProvider, Provider<CategoryRepository> categoryRepositoryProvider) {
        this.viewProvider = viewProvider;
        this.categoryRepositoryProvider = categoryRepositoryProvider;
    }

    @Override
    public MicroAppPresenter2 get() {
        return newInstance(viewProvider.get(), categoryRepositoryProvider.get());
    }

    public static MicroAppPresenter2Factory create(Provider<MicroAppContract.View2> viewProvider, Provider<CategoryRepository> categoryRepositoryProvider) {
        return new MicroAppPresenter2Factory(viewProvider, categoryRepositoryProvider);
    }

    public static MicroAppPresenter2 newInstance(MicroAppContract.View2 view, CategoryRepository categoryRepository) {
        return new MicroAppPresenter2(view, categoryRepository);
    }
}
