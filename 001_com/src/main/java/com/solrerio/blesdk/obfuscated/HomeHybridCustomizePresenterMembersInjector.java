package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

/**
 * Members injector of HomeHybridCustomizePresenter: attaches the presenter to its view once it is
 * built, as its neighbours (HomeDianaCustomizePresenterMembersInjector) do.
 */
public final class HomeHybridCustomizePresenterMembersInjector implements MembersInjector<HomeHybridCustomizePresenter> {
    @Override
    public void injectMembers(HomeHybridCustomizePresenter presenter) {
        injectPresenter(presenter);
    }

    public static void injectPresenter(HomeHybridCustomizePresenter presenter) {
        presenter.attachView();
    }
}
