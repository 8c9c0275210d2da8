/*
 * Members injector for CommuteTimeSettingsDefaultAddressPresenter whose only step is a bindView
 * call. injectMembers forwards to injectPresenterMembers, which forwards to the static
 * injectPresenter that the factory also calls directly.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

public final class CommuteTimeSettingsDefaultAddressPresenterMembersInjector implements dagger.MembersInjector<com.solrerio.blesdk.obfuscated.CommuteTimeSettingsDefaultAddressPresenter> {
    @java.lang.Override()
    public void injectMembers(com.solrerio.blesdk.obfuscated.CommuteTimeSettingsDefaultAddressPresenter instance) {
        injectPresenterMembers(instance);
    }

    public void injectPresenterMembers(com.solrerio.blesdk.obfuscated.CommuteTimeSettingsDefaultAddressPresenter instance) {
        injectPresenter(instance);
    }

    public static void injectPresenter(com.solrerio.blesdk.obfuscated.CommuteTimeSettingsDefaultAddressPresenter instance) {
        instance.bindView();
    }
}
