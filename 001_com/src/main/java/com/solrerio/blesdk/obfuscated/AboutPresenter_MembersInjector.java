/*
 * Completes an About presenter after construction by having it register itself on its view;
 * injectMembers casts first, so other types throw.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

public final class AboutPresenter_MembersInjector implements MembersInjector {
    public static void injectPresenter(AboutPresenterImpl aboutPresenterImpl) {
        aboutPresenterImpl.attachToView();
    }

    public void inject(AboutPresenterImpl aboutPresenterImpl) {
        injectPresenter(aboutPresenterImpl);
    }

    @Override
    public void injectMembers(Object obj) {
        inject((AboutPresenterImpl) obj);
    }
}
