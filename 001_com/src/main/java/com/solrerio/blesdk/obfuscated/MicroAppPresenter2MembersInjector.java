package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

/**
 * Binds a MicroAppPresenter2 to its view once the component has built it.
 */
public final class MicroAppPresenter2MembersInjector implements MembersInjector<MicroAppPresenter2> {

    public static void injectPresenter(MicroAppPresenter2 presenter) {
        presenter.bindView();
    }

    @Override
    public void injectMembers(MicroAppPresenter2 presenter) {
        injectPresenter(presenter);
    }
}
