/*
 * Carries out the one step needed after a HeartRatePresenter is constructed: a call to
 * attachPresenter. injectMembers and injectPresenter both reach it through the static
 * initPresenter.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

public final class HeartRatePresenterMembersInjector implements MembersInjector {
    public static void initPresenter(HeartRatePresenter heartRatePresenter) {
        heartRatePresenter.attachPresenter();
    }

    @Override
    public void injectMembers(Object instance) {
        injectPresenter((HeartRatePresenter) instance);
    }

    public void injectPresenter(HeartRatePresenter heartRatePresenter) {
        initPresenter(heartRatePresenter);
    }
}
