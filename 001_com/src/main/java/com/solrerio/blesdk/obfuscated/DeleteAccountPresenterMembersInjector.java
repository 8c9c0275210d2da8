/*
 * Completes a DeleteAccountPresenter after construction by calling its bindView. injectMembers,
 * injectFields and the static injectPresenter all lead to that single call, so it runs once per
 * injection.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

public final class DeleteAccountPresenterMembersInjector implements MembersInjector<DeleteAccountPresenter> {
    @Override
    public void injectMembers(DeleteAccountPresenter instance) {
        injectFields(instance);
    }

    public static void injectPresenter(DeleteAccountPresenter instance) {
        instance.bindView();
    }

    public void injectFields(DeleteAccountPresenter instance) {
        injectPresenter(instance);
    }
}
