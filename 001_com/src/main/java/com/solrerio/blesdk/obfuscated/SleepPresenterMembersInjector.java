/*
 * Carries out the one step needed after a SleepDetailPresenter is constructed: a call to
 * onDetailClicked. injectMembers and injectPresenter both reach it through the static
 * initPresenter, which the sleep presenter factory also calls.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

public final class SleepPresenterMembersInjector implements MembersInjector {
    public static void initPresenter(SleepDetailPresenter sleepDetailPresenter) {
        sleepDetailPresenter.onDetailClicked();
    }

    @Override
    public void injectMembers(Object instance) {
        injectPresenter((SleepDetailPresenter) instance);
    }

    public void injectPresenter(SleepDetailPresenter sleepDetailPresenter) {
        initPresenter(sleepDetailPresenter);
    }
}
