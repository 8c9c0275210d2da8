/*
 * Post-construction step for SleepOverviewWeekPresenter. Every entry point ends in a
 * setPresenter() call on the presenter, including injectMembers, whose Object argument must be
 * that presenter type.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

public final class SleepWeekPresenter_MembersInjector implements MembersInjector {
    public static void inject(SleepOverviewWeekPresenter sleepOverviewWeekPresenter) {
        sleepOverviewWeekPresenter.setPresenter();
    }

    @Override
    public void injectMembers(Object instance) {
        injectPresenter((SleepOverviewWeekPresenter) instance);
    }

    public void injectPresenter(SleepOverviewWeekPresenter sleepOverviewWeekPresenter) {
        inject(sleepOverviewWeekPresenter);
    }
}
