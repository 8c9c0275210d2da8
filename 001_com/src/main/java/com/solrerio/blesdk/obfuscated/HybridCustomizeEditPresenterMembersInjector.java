package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

/**
 * Members injector of HybridCustomizeEditPresenter: sets the presenter up on its view once built.
 */
public final class HybridCustomizeEditPresenterMembersInjector implements MembersInjector<HybridCustomizeEditPresenter> {
    @Override
    public void injectMembers(HybridCustomizeEditPresenter presenter) {
        injectPresenter(presenter);
    }

    public static void injectPresenter(HybridCustomizeEditPresenter presenter) {
        presenter.setupPresenter();
    }
}
