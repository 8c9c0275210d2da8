package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

/**
 * Members injector of SearchMicroAppPresenter: attaches the presenter to its view once built.
 */
public final class SearchMicroAppPresenterMembersInjector implements MembersInjector<SearchMicroAppPresenter> {
    @Override
    public void injectMembers(SearchMicroAppPresenter presenter) {
        injectFields(presenter);
    }

    public static void injectFields(SearchMicroAppPresenter presenter) {
        presenter.attachToView();
    }
}
