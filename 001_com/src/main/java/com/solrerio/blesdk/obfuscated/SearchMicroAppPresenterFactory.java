/*
 * Builds a fresh SearchMicroAppPresenter on each get call. The four providers are asked in
 * constructor order, the static create runs the constructor, and then the members injector
 * attaches the presenter to its view. A presenter made through create alone is not attached,
 * because attaching happens only in get.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.source.MicroAppRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds SearchMicroAppPresenter from its constructor's providers and attaches it, in the
 * generated shape of its neighbours.
 */
public final class SearchMicroAppPresenterFactory implements Factory<SearchMicroAppPresenter> {
    private final Provider<SearchMicroAppContract.View> viewProvider;
    private final Provider<MicroAppRepository> microAppRepositoryProvider;
    private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;
    private final Provider<PortfolioApp> appProvider;

    public SearchMicroAppPresenterFactory(Provider<SearchMicroAppContract.View> viewProvider, Provider<MicroAppRepository> microAppRepositoryProvider, Provider<SharedPreferencesManager> sharedPreferencesManagerProvider, Provider<PortfolioApp> appProvider) {
        this.viewProvider = viewProvider;
        this.microAppRepositoryProvider = microAppRepositoryProvider;
        this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
        this.appProvider = appProvider;
    }

    @Override
    public SearchMicroAppPresenter get() {
        // Each get asks every provider again, so whether presenters share a repository,
        // preferences or app instance depends on how those providers are scoped.
        SearchMicroAppPresenter presenter = create(viewProvider.get(), microAppRepositoryProvider.get(), sharedPreferencesManagerProvider.get(), appProvider.get());
        // Runs only after the constructor has returned, so attachToView sees a presenter whose
        // view, repository, preferences and app are already set.
        SearchMicroAppPresenterMembersInjector.injectFields(presenter);
        return presenter;
    }

    public static SearchMicroAppPresenter create(SearchMicroAppContract.View view, MicroAppRepository microAppRepository, SharedPreferencesManager sharedPreferencesManager, PortfolioApp app) {
        return new SearchMicroAppPresenter(view, microAppRepository, sharedPreferencesManager, app);
    }
}
