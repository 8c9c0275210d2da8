/*
 * Completes a HomeProfilePresenter after construction by having it attach to its view;
 * injectMembers casts first, so any other type throws.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

public final class BestPresenterMembersInjector implements MembersInjector {
    public static void injectPresenter(HomeProfilePresenter homeProfilePresenter) {
        homeProfilePresenter.attachToView();
    }

    @Override
    public void injectMembers(Object obj) {
        inject((HomeProfilePresenter) obj);
    }

    public void inject(HomeProfilePresenter homeProfilePresenter) {
        injectPresenter(homeProfilePresenter);
    }
}
