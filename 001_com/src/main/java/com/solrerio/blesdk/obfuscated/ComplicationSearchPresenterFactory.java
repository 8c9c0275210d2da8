/*
 * Builds ComplicationSearchPresenter instances for Dagger from three providers: the view, the
 * ComplicationRepository and the SharedPreferencesManager. get() calls newPresenter, which calls
 * createPresenter. That method constructs the presenter and then calls
 * ComplicationSearchPresenterMembersInjector.initialize, which invokes bindView. Each get()
 * produces a new presenter.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.ComplicationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ComplicationSearchPresenterFactory implements Factory {
    private Provider<ComplicationSearchContract.View2> viewProvider;
    private Provider<ComplicationRepository> complicationRepositoryProvider;
    private Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

    public ComplicationSearchPresenterFactory(Provider<ComplicationSearchContract.View2> viewProvider, Provider<ComplicationRepository> complicationRepositoryProvider, Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
        this.viewProvider = viewProvider;
        this.complicationRepositoryProvider = complicationRepositoryProvider;
        this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
    }

    /**
     * Constructs the presenter without calling bindView, unlike createPresenter.
     */
    public static ComplicationSearchPresenter create(ComplicationSearchContract.View2 view2, ComplicationRepository complicationRepository, SharedPreferencesManager sharedPreferencesManager) {
        return new ComplicationSearchPresenter(view2, complicationRepository, sharedPreferencesManager);
    }

    public static ComplicationSearchPresenter createPresenter(Provider<ComplicationSearchContract.View2> provider, Provider<ComplicationRepository> provider2, Provider<SharedPreferencesManager> provider3) {
        // Each provider's get() is read exactly once, in constructor-argument order.
        ComplicationSearchPresenter complicationSearchPresenter = new ComplicationSearchPresenter(provider.get(), provider2.get(), provider3.get());
        // bindView runs only after the constructor has received all three dependencies.
        ComplicationSearchPresenterMembersInjector.initialize(complicationSearchPresenter);
        return complicationSearchPresenter;
    }

    public ComplicationSearchPresenter newPresenter() {
        return createPresenter(this.viewProvider, this.complicationRepositoryProvider, this.sharedPreferencesManagerProvider);
    }

    @Override
    public Object get() {
        return newPresenter();
    }
}
