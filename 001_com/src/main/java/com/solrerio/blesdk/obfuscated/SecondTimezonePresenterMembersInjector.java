/*
 * Finishes a SearchSecondTimezonePresenter by calling attach. The factory runs initialize once per
 * new presenter, and injectMembers reaches the same call through injectPresenter, so injecting a
 * presenter built by the factory calls attach a second time.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

public final class SecondTimezonePresenterMembersInjector implements MembersInjector<SearchSecondTimezonePresenter> {
    public static void initialize(SearchSecondTimezonePresenter searchSecondTimezonePresenter) {
        searchSecondTimezonePresenter.attach();
    }

    public void injectPresenter(SearchSecondTimezonePresenter searchSecondTimezonePresenter) {
        initialize(searchSecondTimezonePresenter);
    }

    @Override
    public void injectMembers(SearchSecondTimezonePresenter searchSecondTimezonePresenter) {
        injectPresenter(searchSecondTimezonePresenter);
    }
}
