/*
 * Runs the attach() step on a HomeAlertsPresenter. injectMembers and injectPresenter both end in
 * the static initPresenter, which AlarmsPresenterFactory calls right after construction.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

public final class AlarmsPresenterMembersInjector implements MembersInjector<HomeAlertsPresenter> {
    @Override
    public void injectMembers(HomeAlertsPresenter instance) {
        injectPresenter(instance);
    }

    public void injectPresenter(HomeAlertsPresenter instance) {
        initPresenter(instance);
    }

    public static void initPresenter(HomeAlertsPresenter instance) {
        instance.attach();
    }
}
