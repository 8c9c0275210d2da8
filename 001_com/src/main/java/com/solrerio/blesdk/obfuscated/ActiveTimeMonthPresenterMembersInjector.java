/*
 * Performs member injection for the month presenter. injectMembers casts its Object argument, so a
 * non-matching instance throws ClassCastException, and then calls initView through inject and
 * injectPresenter.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

public final class ActiveTimeMonthPresenterMembersInjector
        implements MembersInjector {
    public static void injectPresenter(ActiveTimeOverviewMonthPresenter instance) {
        instance.initView();
    }

    @Override
    public void injectMembers(Object instance) {
        inject((ActiveTimeOverviewMonthPresenter) instance);
    }

    public void inject(ActiveTimeOverviewMonthPresenter instance) {
        injectPresenter(instance);
    }
}
