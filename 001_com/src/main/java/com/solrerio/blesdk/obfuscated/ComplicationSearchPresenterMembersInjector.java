/*
 * Finishes a ComplicationSearchPresenter by calling bindView. The factory calls initialize once
 * for each new presenter, and injectMembers reaches the same call through injectPresenter, so
 * re-injecting a presenter built by the factory calls bindView a second time.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

public final class ComplicationSearchPresenterMembersInjector implements MembersInjector<ComplicationSearchPresenter> {
    public static void initialize(ComplicationSearchPresenter complicationSearchPresenter) {
        complicationSearchPresenter.bindView();
    }

    public void injectPresenter(ComplicationSearchPresenter complicationSearchPresenter) {
        initialize(complicationSearchPresenter);
    }

    @Override
    public void injectMembers(ComplicationSearchPresenter complicationSearchPresenter) {
        injectPresenter(complicationSearchPresenter);
    }
}
