/*
 * Builds WatchAppsPresenter instances for Dagger from a view provider and a CategoryRepository
 * provider. get() calls newPresenter, which calls createPresenter. That method reads each provider
 * once, constructs the presenter and calls WatchAppsPresenterMembersInjector.initialize, so
 * attachView has run before the presenter is returned. Each get() makes a new presenter.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.CategoryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WatchAppsPresenterFactory implements Factory {
    private Provider<CategoryRepository> categoryRepositoryProvider;
    private Provider<WatchAppsContract.View2> viewProvider;

    public WatchAppsPresenterFactory(Provider<WatchAppsContract.View2> viewProvider, Provider<CategoryRepository> categoryRepositoryProvider) {
        this.viewProvider = viewProvider;
        this.categoryRepositoryProvider = categoryRepositoryProvider;
    }

    /**
     * Constructs the presenter without calling attachView, unlike createPresenter.
     */
    public static WatchAppsPresenter create(WatchAppsContract.View2 view2, CategoryRepository categoryRepository) {
        return new WatchAppsPresenter(view2, categoryRepository);
    }

    public static WatchAppsPresenter createPresenter(Provider<WatchAppsContract.View2> provider, Provider<CategoryRepository> provider2) {
        WatchAppsPresenter watchAppsPresenter = new WatchAppsPresenter(provider.get(), provider2.get());
        WatchAppsPresenterMembersInjector.initialize(watchAppsPresenter);
        return watchAppsPresenter;
    }

    public WatchAppsPresenter newPresenter() {
        return createPresenter(this.viewProvider, this.categoryRepositoryProvider);
    }

    @Override
    public Object get() {
        return newPresenter();
    }
}
