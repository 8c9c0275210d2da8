/*
 * Post-construction step for HeartRateOverviewWeekPresenter; every path ends in injectPresenter,
 * which calls the presenter's bindToView.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

public final class HeartRateWeekPresenterMembersInjector implements
        MembersInjector<HeartRateOverviewWeekPresenter> {

    @Override
    public void injectMembers(HeartRateOverviewWeekPresenter instance) {
        inject(instance);
    }

    public void inject(HeartRateOverviewWeekPresenter instance) {
        injectPresenter(instance);
    }

    public static void injectPresenter(HeartRateOverviewWeekPresenter instance) {
        // Invoked by the factory's createInstance on each new presenter before it is returned.
        instance.bindToView();
    }
}
