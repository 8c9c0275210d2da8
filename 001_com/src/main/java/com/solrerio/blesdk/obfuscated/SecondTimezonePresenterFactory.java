/*
 * Builds SearchSecondTimezonePresenter instances for Dagger from a single view provider. get()
 * calls newPresenter, then createPresenter, which constructs the presenter and passes it to
 * SecondTimezonePresenterMembersInjector.initialize to run attach. Each get() yields a new
 * presenter.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SecondTimezonePresenterFactory implements Factory {
    private Provider<SearchSecondTimezoneContract.View2> viewProvider;

    public SecondTimezonePresenterFactory(Provider<SearchSecondTimezoneContract.View2> viewProvider) {
        this.viewProvider = viewProvider;
    }

    public static SearchSecondTimezonePresenter create(SearchSecondTimezoneContract.View2 view2) {
        // Constructs the presenter without calling attach, unlike createPresenter.
        return new SearchSecondTimezonePresenter(view2);
    }

    public static SearchSecondTimezonePresenter createPresenter(Provider<SearchSecondTimezoneContract.View2> provider) {
        SearchSecondTimezonePresenter searchSecondTimezonePresenter = new SearchSecondTimezonePresenter(provider.get());
        SecondTimezonePresenterMembersInjector.initialize(searchSecondTimezonePresenter);
        return searchSecondTimezonePresenter;
    }

    public SearchSecondTimezonePresenter newPresenter() {
        return createPresenter(this.viewProvider);
    }

    @Override
    public Object get() {
        return newPresenter();
    }
}
