/*
 * Performs the single injection step HomePresenter needs by calling its setupPresenter;
 * injectMembers casts its argument, so any other type fails with ClassCastException.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

public final class HybridCustomizePresenter_MembersInjector implements MembersInjector {
    public static void injectPresenter(HomePresenter homePresenter) {
        homePresenter.setupPresenter();
    }

    @Override
    public void injectMembers(Object instance) {
        inject((HomePresenter) instance);
    }

    public void inject(HomePresenter homePresenter) {
        injectPresenter(homePresenter);
    }
}
