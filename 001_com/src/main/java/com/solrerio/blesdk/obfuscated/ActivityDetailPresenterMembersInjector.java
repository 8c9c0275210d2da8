/*
 * Attaches a presenter's view. injectMembers and injectPresenter both end in startPresenter, which
 * calls attachView and injects nothing else.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

public final class ActivityDetailPresenterMembersInjector implements MembersInjector<ActivityDetailPresenter> {

    @Override
    public void injectMembers(ActivityDetailPresenter instance) {
        injectPresenter(instance);
    }

    public void injectPresenter(ActivityDetailPresenter instance) {
        startPresenter(instance);
    }

    public static void startPresenter(ActivityDetailPresenter presenter) {
        presenter.attachView();
    }
}
