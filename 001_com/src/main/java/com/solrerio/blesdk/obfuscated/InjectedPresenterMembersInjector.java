/*
 * Members injector for InjectedPresenter whose only effect is one attach call. It is reached
 * through injectMembers and injectPresenterMembers, or by calling the static injectPresenter
 * directly.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

public final class InjectedPresenterMembersInjector implements dagger.MembersInjector<com.solrerio.blesdk.obfuscated.InjectedPresenter> {
    @java.lang.Override()
    public void injectMembers(com.solrerio.blesdk.obfuscated.InjectedPresenter instance) {
        injectPresenterMembers(instance);
    }

    public void injectPresenterMembers(com.solrerio.blesdk.obfuscated.InjectedPresenter instance) {
        injectPresenter(instance);
    }

    public static void injectPresenter(com.solrerio.blesdk.obfuscated.InjectedPresenter instance) {
        instance.attach();
    }
}
