/*
 * Post-construction step for SleepOverviewMonthPresenter. Every entry point ends in a detachView
 * call on the presenter, including injectMembers, whose Object argument must be that presenter
 * type.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

public final class SleepMonthPresenter_MembersInjector implements MembersInjector {
    public static void inject(SleepOverviewMonthPresenter sleepOverviewMonthPresenter) {
        sleepOverviewMonthPresenter.detachView();
    }

    @Override
    public void injectMembers(Object instance) {
        injectPresenter((SleepOverviewMonthPresenter) instance);
    }

    public void injectPresenter(SleepOverviewMonthPresenter sleepOverviewMonthPresenter) {
        inject(sleepOverviewMonthPresenter);
    }
}
