/*
 * Completes a HelpPresenter by calling its bindView; injectMembers, injectFields and
 * injectPresenter all reduce to that one call.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

public final class HelpPresenterMembersInjector implements MembersInjector<HelpPresenter> {
    @Override
    public void injectMembers(HelpPresenter instance) {
        injectFields(instance);
    }

    public static void injectPresenter(HelpPresenter instance) {
        instance.bindView();
    }

    public void injectFields(HelpPresenter instance) {
        injectPresenter(instance);
    }
}
