/*
 * Post-construction step for HeartRateOverviewMonthPresenter; every entry point ends in
 * injectPresenter, which calls the presenter's detachView.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

public final class HeartRateMonthPresenterMembersInjector implements
        MembersInjector<HeartRateOverviewMonthPresenter> {

    @Override
    public void injectMembers(HeartRateOverviewMonthPresenter instance) {
        inject(instance);
    }

    public void inject(HeartRateOverviewMonthPresenter instance) {
        injectPresenter(instance);
    }

    public static void injectPresenter(HeartRateOverviewMonthPresenter instance) {
        // Run by the factory's createInstance on each new presenter before it is handed out.
        instance.detachView();
    }
}
