/*
 * Member injection for CalibrationPresenter is nothing more than calling its attachView.
 * injectMembers, injectPresenter and attachPresenter all lead to that one call.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

public final class CalibrationPresenterMembersInjector implements MembersInjector<CalibrationPresenter> {

    @Override
    public void injectMembers(CalibrationPresenter instance) {
        injectPresenter(instance);
    }

    public void injectPresenter(CalibrationPresenter instance) {
        attachPresenter(instance);
    }

    public static void attachPresenter(CalibrationPresenter instance) {
        instance.attachView();
    }
}
