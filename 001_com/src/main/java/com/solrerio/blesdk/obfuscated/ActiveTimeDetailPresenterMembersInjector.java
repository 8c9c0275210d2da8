/*
 * Performs member injection for ActiveTimeDetailPresenter. injectMembers and the static
 * startPresenter both end in a single attachView call, which the detail factory runs right after
 * construction.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

public final class ActiveTimeDetailPresenterMembersInjector implements MembersInjector<ActiveTimeDetailPresenter> {

    @Override
    public void injectMembers(ActiveTimeDetailPresenter instance) {
        injectPresenter(instance);
    }

    public void injectPresenter(ActiveTimeDetailPresenter instance) {
        startPresenter(instance);
    }

    public static void startPresenter(ActiveTimeDetailPresenter presenter) {
        presenter.attachView();
    }
}
