/*
 * Member injection for RemindTimePresenter. The Object overload casts and forwards to
 * injectPresenter, so any other type throws ClassCastException, and each call runs attachToView
 * again on the same presenter.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

public final class SecondaryRemindersPresenterMembersInjector implements MembersInjector {
    /**
     * Member injection sets no fields; it only calls attachToView.
     */
    public static void injectPresenter(RemindTimePresenter remindTimePresenter) {
        remindTimePresenter.attachToView();
    }

    public void injectMembers(RemindTimePresenter remindTimePresenter) {
        injectPresenter(remindTimePresenter);
    }

    @Override
    public void injectMembers(Object o) {
        injectMembers((RemindTimePresenter) o);
    }
}
