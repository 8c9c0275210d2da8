/*
 * Builds a new search presenter from view, repository and preferences providers on every get call,
 * so this factory never reuses a presenter. provideInstance then runs the member injection step,
 * which calls bindView on the new presenter.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.WatchAppRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WatchAppSearchPresenter_Factory implements Factory<WatchAppSearchPresenter> {
    private Provider<WatchAppSearchContract.View2> viewProvider;
    private Provider<WatchAppRepository> watchAppRepositoryProvider;
    private Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

    public WatchAppSearchPresenter_Factory(Provider<WatchAppSearchContract.View2> provider, Provider<WatchAppRepository> provider2, Provider<SharedPreferencesManager> provider3) {
        this.viewProvider = provider;
        this.watchAppRepositoryProvider = provider2;
        this.sharedPreferencesManagerProvider = provider3;
    }

    /**
     * Only calls the constructor, so unlike provideInstance it does not run the member injection
     * step and bindView is not called.
     */
    public static WatchAppSearchPresenter newInstance(WatchAppSearchContract.View2 view2, WatchAppRepository watchAppRepository, SharedPreferencesManager sharedPreferencesManager) {
        return new WatchAppSearchPresenter(view2, watchAppRepository, sharedPreferencesManager);
    }

    public static WatchAppSearchPresenter provideInstance(Provider<WatchAppSearchContract.View2> provider, Provider<WatchAppRepository> provider2, Provider<SharedPreferencesManager> provider3) {
        WatchAppSearchPresenter watchAppSearchPresenter = new WatchAppSearchPresenter(provider.get(), provider2.get(), provider3.get());
        // Runs after the constructor returns, so bindView sees a fully built presenter. Without
        // this call the presenter's view is never bound.
        WatchAppSearchPresenter_MembersInjector.injectPresenter(watchAppSearchPresenter);
        return watchAppSearchPresenter;
    }

    @Override
    public WatchAppSearchPresenter get() {
        return provideInstance(this.viewProvider, this.watchAppRepositoryProvider, this.sharedPreferencesManagerProvider);
    }
}
