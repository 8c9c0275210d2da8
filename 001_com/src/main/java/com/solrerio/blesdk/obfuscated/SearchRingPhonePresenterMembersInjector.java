/*
 * Members injector for SearchRingPhonePresenter. Every path ends in a single attach call, whether
 * through injectMembers and injectPresenterMembers or through the static injectPresenter that
 * SearchRingPhonePresenterFactory calls directly.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

public final class SearchRingPhonePresenterMembersInjector implements dagger.MembersInjector<com.solrerio.blesdk.obfuscated.SearchRingPhonePresenter> {
    @java.lang.Override()
    public void injectMembers(com.solrerio.blesdk.obfuscated.SearchRingPhonePresenter instance) {
        injectPresenterMembers(instance);
    }

    public void injectPresenterMembers(com.solrerio.blesdk.obfuscated.SearchRingPhonePresenter instance) {
        injectPresenter(instance);
    }

    public static void injectPresenter(com.solrerio.blesdk.obfuscated.SearchRingPhonePresenter instance) {
        instance.attach();
    }
}
