package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

/**
 * Binds a MicroAppsPresenter to its view once the component has built it.
 */
public final class MicroAppsPresenterMembersInjector implements MembersInjector<MicroAppsPresenter> {

    public static void injectPresenter(MicroAppsPresenter presenter) {
        presenter.bindView();
    }

    @Override
    public void injectMembers(MicroAppsPresenter presenter) {
        injectPresenter(presenter);
    }
}
