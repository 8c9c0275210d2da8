/*
 * Builds CustomizeThemePresenter instances for Dagger from a WatchFaceListContract.View2 provider
 * and a WatchFaceRepository provider. get() calls newPresenter, then createPresenter, which reads
 * each provider once, constructs the presenter and runs
 * WatchFacePresenterMembersInjector.initialize, so bindView is called before the presenter is
 * returned. Every get() produces a new presenter.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.WatchFaceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WatchFacePresenterFactory implements Factory {
    private Provider<WatchFaceRepository> watchFaceRepositoryProvider;
    private Provider<WatchFaceListContract.View2> viewProvider;

    public WatchFacePresenterFactory(Provider<WatchFaceListContract.View2> viewProvider, Provider<WatchFaceRepository> watchFaceRepositoryProvider) {
        this.viewProvider = viewProvider;
        this.watchFaceRepositoryProvider = watchFaceRepositoryProvider;
    }

    /**
     * Constructs the presenter without calling bindView, unlike createPresenter.
     */
    public static CustomizeThemePresenter create(WatchFaceListContract.View2 view2, WatchFaceRepository watchFaceRepository) {
        return new CustomizeThemePresenter(view2, watchFaceRepository);
    }

    public static CustomizeThemePresenter createPresenter(Provider<WatchFaceListContract.View2> provider, Provider<WatchFaceRepository> provider2) {
        CustomizeThemePresenter customizeThemePresenter = new CustomizeThemePresenter(provider.get(), provider2.get());
        WatchFacePresenterMembersInjector.initialize(customizeThemePresenter);
        return customizeThemePresenter;
    }

    public CustomizeThemePresenter newPresenter() {
        return createPresenter(this.viewProvider, this.watchFaceRepositoryProvider);
    }

    @Override
    public Object get() {
        return newPresenter();
    }
}
