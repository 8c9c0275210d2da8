/*
 * Injection for BatteryPresenter consists only of calling attachToView, so the presenter's view
 * receives it through setPresenter; both instance methods reach that same static call.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

public final class BatteryPresenterMembersInjector implements MembersInjector<BatteryPresenter> {
    public static void injectFields(BatteryPresenter instance) {
        instance.attachToView();
    }

    public void injectPresenterFields(BatteryPresenter instance) {
        injectFields(instance);
    }

    @Override
    public void injectMembers(BatteryPresenter instance) {
        injectPresenterFields(instance);
    }
}
