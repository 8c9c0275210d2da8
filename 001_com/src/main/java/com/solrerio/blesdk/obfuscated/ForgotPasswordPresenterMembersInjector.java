/*
 * Sets no fields. injectMembers, injectFields and the static initialize all reduce to
 * ForgotPasswordPresenter.initialize(), which calls view.setPresenter(this), so calling any of
 * them again registers the presenter with its view again.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

public final class ForgotPasswordPresenterMembersInjector implements MembersInjector<ForgotPasswordPresenter> {

    public static void initialize(ForgotPasswordPresenter forgotPasswordPresenter) {
        forgotPasswordPresenter.initialize();
    }

    public void injectFields(ForgotPasswordPresenter forgotPasswordPresenter) {
        initialize(forgotPasswordPresenter);
    }

    @Override
    public void injectMembers(ForgotPasswordPresenter forgotPasswordPresenter) {
        injectFields(forgotPasswordPresenter);
    }
}
