/*
 * Attaches a presenter's view. injectMembers and injectPresenter both end in startPresenter, which
 * calls attachView and injects nothing else.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

public final class CaloriesDetailPresenterMembersInjector implements MembersInjector<CaloriesDetailPresenter> {

    @Override
    public void injectMembers(CaloriesDetailPresenter instance) {
        injectPresenter(instance);
    }

    public void injectPresenter(CaloriesDetailPresenter instance) {
        startPresenter(instance);
    }

    public static void startPresenter(CaloriesDetailPresenter presenter) {
        presenter.attachView();
    }
}
