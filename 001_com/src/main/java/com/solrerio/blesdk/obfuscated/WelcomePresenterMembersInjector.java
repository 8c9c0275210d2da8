/*
 * Member injector for WelcomePresenter whose only step is attachView, which hands the presenter to
 * its view; both instance entry points route to the static helper.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

public final class WelcomePresenterMembersInjector implements MembersInjector<WelcomePresenter> {
    public void injectFields(WelcomePresenter instance) {
        injectPresenter(instance);
    }

    @Override
    public void injectMembers(WelcomePresenter instance) {
        injectFields(instance);
    }

    public static void injectPresenter(WelcomePresenter instance) {
        instance.attachView();
    }
}
