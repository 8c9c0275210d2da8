/*
 * Runs the single injection step for ChangePasswordPresenter, calling attachView so the presenter
 * registers itself with its view; the factory reuses the static form.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

public final class ChangePasswordPresenter_MembersInjector implements MembersInjector<ChangePasswordPresenter> {
    public static void injectPresenter(ChangePasswordPresenter changePasswordPresenter) {
        changePasswordPresenter.attachView();
    }

    @Override
    public void injectMembers(ChangePasswordPresenter changePasswordPresenter) {
        injectPresenter(changePasswordPresenter);
    }
}
