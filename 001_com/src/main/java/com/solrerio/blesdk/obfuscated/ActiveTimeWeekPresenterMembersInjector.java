/*
 * Performs member injection for the week presenter. injectMembers casts its Object argument,
 * throwing ClassCastException for other types, and then reaches setupView through inject and
 * injectPresenter.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

public final class ActiveTimeWeekPresenterMembersInjector
        implements MembersInjector {
    public static void injectPresenter(ActiveTimeOverviewWeekPresenter instance) {
        instance.setupView();
    }

    @Override
    public void injectMembers(Object instance) {
        inject((ActiveTimeOverviewWeekPresenter) instance);
    }

    public void inject(ActiveTimeOverviewWeekPresenter instance) {
        injectPresenter(instance);
    }
}
